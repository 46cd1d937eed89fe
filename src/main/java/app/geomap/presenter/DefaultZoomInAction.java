package app.geomap.presenter;

import kotlin.a0;
import kotlin.h0.c.a;
import kotlin.h0.d.m_2;

/**
 * Default zoom-in action; clicking does nothing until a real action is set.
 */
final class DefaultZoomInAction extends m_2 implements a<a0> {
    public static final DefaultZoomInAction INSTANCE = new DefaultZoomInAction();

    DefaultZoomInAction() {
        super(0);
    }

    public final void noOp() {
    }

    @Override
    public a0 c() {
        noOp();
        return a0.a;
    }
}

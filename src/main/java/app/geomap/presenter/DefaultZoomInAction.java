package app.geomap.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default zoom-in action; clicking does nothing until Function0 real action is set.
 */
final class DefaultZoomInAction extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultZoomInAction INSTANCE = new DefaultZoomInAction();

    DefaultZoomInAction() {
        super(0);
    }

    public final void noOp() {
    }

    @Override
    public Unit invoke() {
        noOp();
        return Unit.INSTANCE;
    }
}

package app.geomap.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default zoom-out action; clicking does nothing until Function0 real action is set.
 */
final class DefaultZoomOutAction extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultZoomOutAction INSTANCE = new DefaultZoomOutAction();

    DefaultZoomOutAction() {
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

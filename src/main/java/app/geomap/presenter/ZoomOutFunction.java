/*
 * Function reference bound to a map presenter and set as the view's zoom-out callback; each invoke
 * calls zoomOut on that presenter and returns Unit, since Function0 must return a value.
 */
package app.geomap.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ZoomOutFunction
        extends FunctionReferenceImpl
        implements Function0 {
    ZoomOutFunction(geomap.view.GeoMapPresenter<? extends geomap.view.GeoMapView> mapView) {
        super(0, mapView, geomap.view.GeoMapPresenter.class, "zoomOut", "zoomOut()V", 0);
    }

    @Override
    public Object invoke() {
        invokeZoomOut();
        return Unit.INSTANCE;
    }

    public final void invokeZoomOut() {
        ((geomap.view.GeoMapPresenter) this.receiver).zoomOut();
    }
}

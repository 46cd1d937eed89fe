/*
 * Function reference bound to a map presenter and set as the view's zoom-in callback; each invoke
 * calls zoomIn on that presenter and returns Unit, since Function0 must return a value.
 */
package app.geomap.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ZoomInFunction
        extends FunctionReferenceImpl
        implements Function0 {
    ZoomInFunction(geomap.view.GeoMapPresenter<? extends geomap.view.GeoMapView> mapView) {
        super(0, mapView, geomap.view.GeoMapPresenter.class, "zoomIn", "zoomIn()V", 0);
    }

    @Override
    public Object invoke() {
        invokeZoomIn();
        return Unit.INSTANCE;
    }

    public final void invokeZoomIn() {
        ((geomap.view.GeoMapPresenter) this.receiver).zoomIn();
    }
}

/*
 * Function reference bound to a map presenter and used as the consumer of the place-item stream.
 * Invoke casts its argument to a list of items, rejects null, hands the list to showPlaces on that
 * presenter, and returns Unit so the wrapping ConsumerAdapter's non-null check passes.
 */
package app.geomap.presenter;

import java.util.List;

import geomap.view.GeoMapPlaceItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class DisplayPlacesFunction
        extends FunctionReferenceImpl
        implements Function1 {
    DisplayPlacesFunction(geomap.view.GeoMapPresenter<? extends geomap.view.GeoMapView> mapView) {
        super(1, mapView, geomap.view.GeoMapPresenter.class, "display", "display(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        invokeDisplay((List) value);
        return Unit.INSTANCE;
    }

    public final void invokeDisplay(List<GeoMapPlaceItem> places) {
        Intrinsics.checkNotNullParameter(places, "places");
        ((geomap.view.GeoMapPresenter) this.receiver).showPlaces(places);
    }
}

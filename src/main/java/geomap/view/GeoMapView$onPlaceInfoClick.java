/*
 * Shared default place-info handler that only checks the item is non-null and returns Unit; a
 * non-GeoMapPlaceItem argument to the generic invoke throws ClassCastException.
 */
package geomap.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GeoMapView$onPlaceInfoClick extends Lambda implements Function1 {
	public static final GeoMapView$onPlaceInfoClick INSTANCE = new GeoMapView$onPlaceInfoClick();

	GeoMapView$onPlaceInfoClick() {
		super(1);
	}

	public final void invoke(GeoMapPlaceItem it) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
	}

	@Override
	public Object invoke(Object place) {
		this.invoke((GeoMapPlaceItem)place);
		return Unit.INSTANCE;
	}
}

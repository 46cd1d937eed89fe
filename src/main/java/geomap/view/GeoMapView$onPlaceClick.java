/*
 * Shared default place-click handler that ignores the item. The generic invoke casts to
 * GeoMapPlaceItem, so a wrong type throws ClassCastException and null fails the non-null check.
 */
package geomap.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GeoMapView$onPlaceClick extends Lambda implements Function1 {
	public static final GeoMapView$onPlaceClick INSTANCE = new GeoMapView$onPlaceClick();

	GeoMapView$onPlaceClick() {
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

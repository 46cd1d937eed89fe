package geomap.view;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Default place info click handler that takes one argument and ignores it; one shared instance
 * serves all views.
 */
final class GeoMapView$onPlaceInfoClick extends m_2 implements l_2 {
	public static final GeoMapView$onPlaceInfoClick INSTANCE = new GeoMapView$onPlaceInfoClick();

	GeoMapView$onPlaceInfoClick() {
		super(1);
	}

	public final void invoke(GeoMapPlaceItem it) {
		kotlin.h0.d.l_2.g(it, "it");
	}

	@Override
	public Object l(Object p1) {
		// The cast fails with ClassCastException for anything that is not a GeoMapPlaceItem.
		this.invoke((GeoMapPlaceItem)p1);
		return a0.a;
	}
}

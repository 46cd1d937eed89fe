package geomap.view;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Default place click handler that takes one argument and ignores it; one shared instance serves
 * all views.
 */
final class GeoMapView$onPlaceClick extends m_2 implements l_2 {
	public static final GeoMapView$onPlaceClick INSTANCE = new GeoMapView$onPlaceClick();

	GeoMapView$onPlaceClick() {
		super(1);
	}

	public final void invoke(GeoMapPlaceItem it) {
		// It still rejects a null item, even though it does nothing else.
		kotlin.h0.d.l_2.g(it, "it");
	}

	@Override
	public Object l(Object p1) {
		this.invoke((GeoMapPlaceItem)p1);
		return a0.a;
	}
}

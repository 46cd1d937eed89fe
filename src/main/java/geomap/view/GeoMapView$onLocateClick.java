package geomap.view;

import kotlin.a0;
import kotlin.h0.d.m_2;

/**
 * Default locate click handler that does nothing; one shared instance serves all views.
 */
final class GeoMapView$onLocateClick extends m_2 implements kotlin.h0.c.a {
	public static final GeoMapView$onLocateClick INSTANCE = new GeoMapView$onLocateClick();

	GeoMapView$onLocateClick() {
		super(0);
	}

	public final void invoke() {
	}

	@Override
	public Object c() {
		// Runs the empty handler and returns the Unit value the function interface expects.
		this.invoke();
		return a0.a;
	}
}

/*
 * Default no-op filter-click handler: one shared instance of a zero-argument function whose invoke
 * does nothing and returns Unit.
 */
package geomap.view;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class GeoMapView$onFilterClick extends Lambda implements kotlin.jvm.functions.Function0 {
	public static final GeoMapView$onFilterClick INSTANCE = new GeoMapView$onFilterClick();

	GeoMapView$onFilterClick() {
		super(0);
	}

	private void run() {
	}

	@Override
	public Object invoke() {
		this.run();
		return Unit.INSTANCE;
	}
}

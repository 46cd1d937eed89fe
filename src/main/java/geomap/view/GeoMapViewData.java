/*
 * Immutable bundle used to configure the map view: the required list of place items and an
 * optional item to start on, which may be null. The list is kept as passed. Equality and hashing
 * compare its contents and the initial item's fields, including that item's changeable favorite
 * flag.
 */
package geomap.view;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Модель данных для настройки вью карты
 */
public final class GeoMapViewData {
	private final List<GeoMapPlaceItem> places;
	private final GeoMapPlaceItem initialPlace;

	public GeoMapViewData(List<GeoMapPlaceItem> places, GeoMapPlaceItem initialPlace) {
		Intrinsics.checkNotNullParameter(places, "places");
		this.places = places;
		this.initialPlace = initialPlace;
	}

	public GeoMapPlaceItem getInitialPlace() {
		return initialPlace;
	}

	public List<GeoMapPlaceItem> getPlaces() {
		return places;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof GeoMapViewData))
			return false;
		return Intrinsics.areEqual(places, ((GeoMapViewData) other).places)
				&& Intrinsics.areEqual(initialPlace, ((GeoMapViewData) other).initialPlace);
	}

	@Override
	public int hashCode() {
		int result = places != null ? places.hashCode() : 0;
		// initialPlace may be null and then adds 0.
		result = result * 31 + (initialPlace != null ? initialPlace.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "GeoMapViewData(places=" + places
				+ ", initialPlace=" + initialPlace
				+ ")";
	}
}

/*
 * Lightweight map entry for a place: id, coordinates, marker key and a favorite flag. Unlike the
 * other fields, the flag can change after construction through setFavorite. Because equals and
 * hashCode include that flag, changing it changes the hash, so an item must not be toggled while
 * it is held in a hash-based set or used as a map key.
 */
package geomap.view;

import app.map.marker.MarkerKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * Модель заведения на карте
 */
public final  class GeoMapPlaceItem {

	private final int id;
	private final double lat;
	private final double lng;
	private boolean hasFavorites;
	private final MarkerKey marker;

	public GeoMapPlaceItem(int id, double lat, double lng, boolean hasFavorites, MarkerKey marker) {
		this.id = id;
		this.lat = lat;
		this.lng = lng;
		this.hasFavorites = hasFavorites;
		this.marker = marker;
	}

	public boolean hasFavorites() {
		return hasFavorites;
	}

	public int getId() {
		return id;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public MarkerKey getMarker() {
		return marker;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof GeoMapPlaceItem))
			return false;
		return id == ((GeoMapPlaceItem) other).id
				&& Double.compare(lat, ((GeoMapPlaceItem) other).lat) == 0
				&& Double.compare(lng, ((GeoMapPlaceItem) other).lng) == 0
				&& hasFavorites == ((GeoMapPlaceItem) other).hasFavorites
				&& Intrinsics.areEqual(marker, ((GeoMapPlaceItem) other).marker);
	}

	public void setFavorite(boolean isFavorite){
		this.hasFavorites = isFavorite;
	}

	@Override
	public int hashCode() {
		// For id 2 at 0.0, 0.0 with the flag true and no marker, the running value goes 2, 62,
		// 1922, 59583 and ends at 1847073.
		int result = id;
		result = result * 31 + Double.hashCode(lat);
		result = result * 31 + Double.hashCode(lng);
		result = result * 31 + (hasFavorites ? 1 : 0);
		result = result * 31 + (marker != null ? marker.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "GeoMapPlace(id=" + id
				+ ", lat=" + lat
				+ ", lng=" + lng
				+ ", hasFavorites=" + hasFavorites
				+ ", marker=" + marker
				+ ")";
	}
}

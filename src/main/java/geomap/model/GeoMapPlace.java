/*
 * Immutable full description of a place for the map: text fields, phone numbers, grouped opening
 * hours, tags, coordinates, its events and an optional marker key. The constructor rejects null
 * for every reference field except marker. Lists and the tag set are stored as passed, so the
 * caller's collections back the getters, and equality and hashing follow their current contents.
 * equals and hashCode cover all twelve fields, so a place differs from another with the same id
 * whenever any field differs, including one event's favorite flag.
 */
package geomap.model;

import java.util.List;
import java.util.Set;

import app.map.hours.OpeningHours;
import app.map.marker.MarkerKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * Полная модель заведения для отображения на карте
 */
public final class GeoMapPlace {
	private final int				id;
	private final String			title;
	private final String			info;
	private final String			address;
	private final String			comment;
	private final List<PhoneNumber> phones;
	private final List<OpeningHours> groupedOpeningHours;
	private final Set<String> tags;
	/**
	 * Longitude is declared before latitude, and the constructor takes lng before lat, the reverse
	 * of GeoMapPlaceItem, whose constructor takes lat first; code that maps between the two must
	 * swap the order.
	 */
	private final double lng;
	private final double lat;
	private final List<GeoMapEvent> events;
	/**
	 * Marker may be null for a place with no marker key; equals, hashCode and toString all accept
	 * that.
	 */
	private final MarkerKey marker;

	public GeoMapPlace(int id, String title, String info, String address, String comment, List<PhoneNumber> phones,
					   List<OpeningHours> groupedOpeningHours, Set<String> tags, double lng, double lat,
					   List<GeoMapEvent> events, MarkerKey marker) {
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(info, "info");
		Intrinsics.checkNotNullParameter(address, "address");
		Intrinsics.checkNotNullParameter(comment, "comment");
		Intrinsics.checkNotNullParameter(phones, "phones");
		Intrinsics.checkNotNullParameter(groupedOpeningHours, "groupedOpeningHours");
		Intrinsics.checkNotNullParameter(tags, "tags");
		Intrinsics.checkNotNullParameter(events, "events");
		this.id = id;
		this.title = title;
		this.info = info;
		this.address = address;
		this.comment = comment;
		this.phones = phones;
		this.groupedOpeningHours = groupedOpeningHours;
		this.tags = tags;
		this.lng = lng;
		this.lat = lat;
		this.events = events;
		this.marker = marker;
	}

	public String getAddress() {
		return address;
	}

	public String getComment() {
		return comment;
	}

	public List<GeoMapEvent> getEvents() {
		return events;
	}

	public List<OpeningHours> getGroupedOpeningHours() {
		return groupedOpeningHours;
	}

	public int getId() {
		return id;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof GeoMapPlace))
			return false;
		// Coordinates are compared with Double.compare rather than ==, so NaN equals NaN and 0.0
		// differs from -0.0, which matches the Double.hashCode values used in hashCode.
		return id == ((GeoMapPlace) other).id
				&& Intrinsics.areEqual(title, ((GeoMapPlace) other).title)
				&& Intrinsics.areEqual(info, ((GeoMapPlace) other).info)
				&& Intrinsics.areEqual(address, ((GeoMapPlace) other).address)
				&& Intrinsics.areEqual(comment, ((GeoMapPlace) other).comment)
				&& Intrinsics.areEqual(phones, ((GeoMapPlace) other).phones)
				&& Intrinsics.areEqual(groupedOpeningHours, ((GeoMapPlace) other).groupedOpeningHours)
				&& Intrinsics.areEqual(tags, ((GeoMapPlace) other).tags)
				&& Double.compare(lng, ((GeoMapPlace) other).lng) == 0
				&& Double.compare(lat, ((GeoMapPlace) other).lat) == 0
				&& Intrinsics.areEqual(events, ((GeoMapPlace) other).events)
				&& Intrinsics.areEqual(marker, ((GeoMapPlace) other).marker);
	}

	public String getInfo() {
		return info;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	@Override
	public int hashCode() {
		// Uses a 31-based fold in the same field order as equals. A null marker adds 0, and the
		// list and set fields add their content hashes, so a place used as a map key must not have
		// those collections changed while it is stored.
		int result = id;
		result = result * 31 + (title != null ? title.hashCode() : 0);
		result = result * 31 + (info != null ? info.hashCode() : 0);
		result = result * 31 + (address != null ? address.hashCode() : 0);
		result = result * 31 + (comment != null ? comment.hashCode() : 0);
		result = result * 31 + (phones != null ? phones.hashCode() : 0);
		result = result * 31 + (groupedOpeningHours != null ? groupedOpeningHours.hashCode() : 0);
		result = result * 31 + (tags != null ? tags.hashCode() : 0);
		result = result * 31 + Double.hashCode(lng);
		result = result * 31 + Double.hashCode(lat);
		result = result * 31 + (events != null ? events.hashCode() : 0);
		result = result * 31 + (marker != null ? marker.hashCode() : 0);
		return result;
	}

	public MarkerKey getMarker() {
		return marker;
	}

	public List<PhoneNumber> getPhones() {
		return phones;
	}

	public Set<String> getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		return "ZalveroGeoMapPlace(id=" + id
				+ ", title=" + title
				+ ", info=" + info
				+ ", address=" + address
				+ ", comment=" + comment
				+ ", phones=" + phones
				+ ", groupedOpeningHours=" + groupedOpeningHours
				+ ", tags=" + tags
				+ ", lng=" + lng
				+ ", lat=" + lat
				+ ", events=" + events
				+ ", marker=" + marker
				+ ")";
	}
}

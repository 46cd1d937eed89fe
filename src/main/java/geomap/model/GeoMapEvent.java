/*
 * Immutable value type for one event: an id, a required title, optional start and end times, and a
 * favorite flag. equals and hashCode compare all five fields, so two events with the same id but a
 * different favorite flag are not equal.
 */
package geomap.model;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

/**
 * Событие
 */
public final class GeoMapEvent {
	private final int id;
	private final String title;
	/**
	 * Start and end are not null-checked and may be null; equals handles that through
	 * Intrinsics.areEqual, and hashCode counts a null as 0.
	 */
	private final LocalDateTime dateTimeStart;
	private final LocalDateTime dateTimeEnd;
	private final boolean isFavorite;

	public GeoMapEvent(int id, String title, LocalDateTime dateTimeStart, LocalDateTime dateTimeEnd, boolean isFavorite) {
		Intrinsics.checkNotNullParameter(title, "title");
		this.id = id;
		this.title = title;
		this.dateTimeStart = dateTimeStart;
		this.dateTimeEnd = dateTimeEnd;
		this.isFavorite = isFavorite;
	}

	public LocalDateTime getDateTimeEnd() {
		return dateTimeEnd;
	}

	public LocalDateTime getDateTimeStart() {
		return dateTimeStart;
	}

	public int getId() {
		return id;
	}

	public boolean isFavorite() {
		return isFavorite;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof GeoMapEvent))
			return false;
		return id == ((GeoMapEvent) other).id
				&& Intrinsics.areEqual(title, ((GeoMapEvent) other).title)
				&& Intrinsics.areEqual(dateTimeStart, ((GeoMapEvent) other).dateTimeStart)
				&& Intrinsics.areEqual(dateTimeEnd, ((GeoMapEvent) other).dateTimeEnd)
				&& isFavorite == ((GeoMapEvent) other).isFavorite;
	}

	@Override
	public int hashCode() {
		// Folds the fields in declaration order with a factor of 31, adding 1 for a true favorite
		// flag; equals uses the same fields, so equal events always get equal hashes.
		int result = id;
		result = result * 31 + (title != null ? title.hashCode() : 0);
		result = result * 31 + (dateTimeStart != null ? dateTimeStart.hashCode() : 0);
		result = result * 31 + (dateTimeEnd != null ? dateTimeEnd.hashCode() : 0);
		result = result * 31 + (isFavorite ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ZalveroGeoMapEvent(id=" + id
				+ ", title=" + title
				+ ", dateTimeStart=" + dateTimeStart
				+ ", dateTimeEnd=" + dateTimeEnd
				+ ", isFavorite=" + isFavorite
				+ ")";
	}
}

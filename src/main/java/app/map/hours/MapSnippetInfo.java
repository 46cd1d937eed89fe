/*
 * Value holder pairing a place with the events allowed for it, compared and hashed on both fields.
 * Either field may be null, since equality uses a null-aware check and hashing counts null as 0.
 */
package app.map.hours;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import geomap.model.GeoMapEvent;
import geomap.model.GeoMapPlace;

public final class MapSnippetInfo {
  private final GeoMapPlace place;
  private final List<GeoMapEvent> allowedEvents;

  public MapSnippetInfo(GeoMapPlace place, List<GeoMapEvent> allowedEvents) {
    this.place = place;
    this.allowedEvents = allowedEvents;
  }

  public final List<GeoMapEvent> getAllowedEvents() {
    return allowedEvents;
  }

  public final GeoMapPlace getPlace() {
    return place;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof MapSnippetInfo) {
        MapSnippetInfo other = (MapSnippetInfo) o;
        if (Intrinsics.areEqual(place, other.place) && Intrinsics.areEqual(allowedEvents, other.allowedEvents)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    GeoMapPlace place = this.place;
    // Combines the two field hashes as place hash times 31 plus events hash; for example 7 and 3
    // give 7*31 + 3 = 220.
    int result = (place != null ? place.hashCode() : 0) * 31;
    List<GeoMapEvent> events = allowedEvents;
    return result + (events != null ? events.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "GeoMapSnippetInfo(place=" + place + ", allowedEvents=" + allowedEvents + ")";
  }
}

package biz.i20.alridor.place.model;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

import org.threeten.bp.ZoneId;

/**
 * Name, area, time zone and children are each read from the entity on first access and then kept.
 */
public final class PlaceInfo extends Place {
  private final Lazy name$delegate;
  private final Lazy area$delegate;
  private final Lazy timeZone$delegate;
  private final Lazy children$delegate;

  public final String getName() {
    return (String)this.name$delegate.getValue();
  }

  public final String getArea() {
    return (String)this.area$delegate.getValue();
  }

  public final String getTimeZone() {
    return (String)this.timeZone$delegate.getValue();
  }

  public final List<Place> getChildren() {
    return (List<Place>)this.children$delegate.getValue();
  }

  /** The place's coordinates, or null when either is missing. */
  public final LatLng getLocation() {
    Double lat = getNullableLatitude();
    Double lng = getNullableLongitude();
    return lat != null && lng != null ? new LatLng(lat, lng) : null;
  }

  // Falls back to the zone of the parent locality when the own time zone can't be parsed.
  public final ZoneId toZone() {
    ZoneId zone;
    try {
      // An unparsable zone id throws org.threeten.bp.DateTimeException, which is caught so the caller gets the parent's zone
      // instead.
      zone = ZoneId.of(getTimeZone());
    } catch (org.threeten.bp.DateTimeException e) {
      zone = parentZone();
    }
    return zone;
  }

  /**
   * Only a parent of type LOCALITY is used; any other parent, or no parent or entity, gives null.
   */
  private final ZoneId parentZone() {
    Place parent = getParentPlace();
    ZoneId zone = null;
    if (parent != null) {
      if (parent.getPlaceType() != Place.PlaceType.LOCALITY) {
        parent = null;
      }
      if (parent != null) {
        EntityWrapper parentEntity = parent.getEntity();
        if (parentEntity != null) {
          // Recurses through toZone, so the search keeps walking up while localities have
          // unparsable zones.
          zone = new PlaceInfo(parentEntity).toZone();
        }
      }
    }
    return zone;
  }

  public PlaceInfo(EntityWrapper entity) {
    super(entity);
    Intrinsics.checkNotNullParameter(entity, "entity");
    this.name$delegate = LazyKt.lazy(new NameLoader(entity));
    this.area$delegate = LazyKt.lazy(new AreaLoader(entity));
    this.timeZone$delegate = LazyKt.lazy(new TimeZoneLoader(entity));
    this.children$delegate = LazyKt.lazy(new ChildrenLoader(entity));
  }
}

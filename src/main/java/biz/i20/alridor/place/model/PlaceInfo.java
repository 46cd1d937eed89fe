package biz.i20.alridor.place.model;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.h0.d.l_2;
import kotlin.i_2;
import kotlin.k_2;

import n.d.a.r;

/**
 * Name, area, time zone and children are each read from the entity on first access and then kept.
 */
public final class PlaceInfo extends Place {
  private final i_2 name$delegate;
  private final i_2 area$delegate;
  private final i_2 timeZone$delegate;
  private final i_2 children$delegate;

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

  // Falls back to the zone of the parent locality when the own time zone can't be parsed.
  public final r toZone() {
    r zone;
    try {
      // An unparsable zone id throws n.d.a.b, which is caught so the caller gets the parent's zone
      // instead.
      zone = r.r(getTimeZone());
    } catch (n.d.a.b e) {
      zone = parentZone();
    }
    return zone;
  }

  /**
   * Only a parent of type LOCALITY is used; any other parent, or no parent or entity, gives null.
   */
  private final r parentZone() {
    Place parent = getParentPlace();
    r zone = null;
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
    l_2.g(entity, "entity");
    this.name$delegate = k_2.b(new NameLoader(entity));
    this.area$delegate = k_2.b(new AreaLoader(entity));
    this.timeZone$delegate = k_2.b(new TimeZoneLoader(entity));
    this.children$delegate = k_2.b(new ChildrenLoader(entity));
  }
}

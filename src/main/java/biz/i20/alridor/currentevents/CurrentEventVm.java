/*
 * Holds one matched event with its first place, term and user, plus an on-air flag, and gives
 * value semantics: two instances are equal when all five fields are equal, and null fields are
 * compared without throwing.
 */
package biz.i20.alridor.currentevents;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Objects;

/**
 * Immutable row model for one live broadcast matched to a zalvero event. Place, term and user may
 * be null when the event lacks them.
 */
public final class CurrentEventVm {
  private final EntityWrapper event;
  private final EntityWrapper place;
  private final EntityWrapper term;
  private final EntityWrapper user;
  /**
   * Set once by the constructor; CurrentEventsInteractor passes false here for every row it
   * builds.
   */
  private final boolean isOnAirVisible;

  public CurrentEventVm(
      EntityWrapper event,
      EntityWrapper place,
      EntityWrapper term,
      EntityWrapper user,
      boolean isOnAirVisible) {
    super();
    this.event = event;
    this.place = place;
    this.term = term;
    this.user = user;
    this.isOnAirVisible = isOnAirVisible;
  }
  public final EntityWrapper getEvent() {
    return event;
  }

  public final EntityWrapper getPlace() {
    return place;
  }

  public final EntityWrapper getTerm() {
    return term;
  }

  public final EntityWrapper getUser() {
    return user;
  }

  public final boolean isOnAirVisible() {
    return isOnAirVisible;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CurrentEventVm)) return false;

    CurrentEventVm that = (CurrentEventVm) o;

      // Each reference field goes through Objects.equals, so two nulls count as equal and a null
      // on one side gives false instead of throwing.
      if (!Objects.equals(event, that.event)) return false;
      if (!Objects.equals(place, that.place)) return false;
      if (!Objects.equals(term, that.term)) return false;
      if (!Objects.equals(user, that.user)) return false;
    return isOnAirVisible == that.isOnAirVisible;
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order as equals with the usual multiplier of 31, a null field
    // adding 0, so instances that are equal always share a hash.
    int result = event != null ? event.hashCode() : 0;
    result = 31 * result + (place != null ? place.hashCode() : 0);
    result = 31 * result + (term != null ? term.hashCode() : 0);
    result = 31 * result + (user != null ? user.hashCode() : 0);
    // The flag contributes 1 when true and 0 when false.
    result = 31 * result + ( (isOnAirVisible ? 1 : 0));
    return result;
  }

  @Override
  public String toString() {
    return "CurrentEventVm(event=" + event + ", place=" + place + ", term=" + term + ", user=" + user + ", isOnAirVisible=" + isOnAirVisible + ")";
  }

}

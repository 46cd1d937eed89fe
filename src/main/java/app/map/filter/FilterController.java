/*
 * Turns four boolean switches into a set of place filters and applies that set to place lists and
 * event lists. Each setter stores its flag and pushes Unit into filterChanges. filterPlaces
 * switchMaps every incoming list onto that stream, so the latest list is filtered again whenever a
 * flag changes. getActiveFilters rebuilds the set from the current flags on every call, so each
 * filtering pass sees the flags as they are at that moment.
 */
package app.map.filter;

import app.geomap.filter.AcceptAllFilter;
import app.geomap.filter.DateRangeFilter;
import app.geomap.filter.FlaggedEventFilter;
import app.geomap.filter.LocalTimeFilter;
import app.geomap.filter.PlaceFilter;
import app.geomap.filter.SameDayFilter;

import geomap.model.GeoMapEvent;
import geomap.model.GeoMapPlace;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

public final class FilterController {
  /**
   * A BehaviorSubject hands its latest Unit to each new subscriber, so every inner stream in
   * filterPlaces produces a filtered list as soon as it subscribes.
   */
  private final BehaviorSubject<Unit> filterChanges;

  private boolean allEvents;

  private boolean today;

  private boolean coming;

  private boolean favorite;

  public FilterController() {
    BehaviorSubject<Unit> sub = BehaviorSubject.create();
    this.filterChanges = sub;
    // Seeding the subject here makes that first emission exist before any setter runs; at this
    // point all four flags are still false.
    this.emitChange();
  }

  public final void setAllEvents(boolean allEvents) {
    this.allEvents = allEvents;
    this.emitChange();
  }

  public final void setToday(boolean today) {
    this.today = today;
    this.emitChange();
  }

  public final void setComing(boolean coming) {
    this.coming = coming;
    this.emitChange();
  }

  public final void setFavorite(boolean favorite) {
    this.favorite = favorite;
    this.emitChange();
  }

  private final Set<PlaceFilter> getActiveFilters() {
    HashSet filters = new HashSet();
    if (allEvents) {
      filters.add(new AcceptAllFilter());
    }
    // Today and coming together map to one DateRangeFilter rather than two. Example: today=true
    // and coming=false adds only SameDayFilter, and all four flags false leave the set empty.
    if (today && coming) {
      filters.add(new DateRangeFilter());
    } else if (today) {
      filters.add(new SameDayFilter());
    } else if (coming) {
      filters.add(new LocalTimeFilter());
    }
    if (favorite) {
      filters.add(new FlaggedEventFilter());
    }
    return filters;
  }

  public final Observable<List<GeoMapPlace>> filterPlaces(Observable<List<GeoMapPlace>> input) {
    // switchMap drops the subscription for the previous list when a new one arrives, so a later
    // flag change re-filters only the newest list.
    Observable<List<GeoMapPlace>> filteredPlaces = input.switchMap(new Function<List<GeoMapPlace>, ObservableSource<? extends List<GeoMapPlace>>>() {
      @Override
      public final ObservableSource<? extends List<GeoMapPlace>> apply(final List<GeoMapPlace> places) {
        return filterChanges.map(new Function<Unit, List<GeoMapPlace>>() {
          @Override
          public final List<GeoMapPlace> apply(Unit it) {
            FilterController controller = FilterController.this;
            return controller.filterPlaceList(places);
          }
        });
      }
    });
    return filteredPlaces;
  }

  // Keeps the places accepted by every active filter; with no active filter the list is returned as is.
  public final List<GeoMapPlace> filterPlaceList(List<GeoMapPlace> places) {
    Set<PlaceFilter> activeFilters = this.getActiveFilters();
    if (activeFilters.isEmpty()) {
      return places;
    }
    List<GeoMapPlace> result = new ArrayList<>();
    for (GeoMapPlace place : places) {
      boolean canBeAdded = true;
      for (PlaceFilter filter : activeFilters) {
        // Example: with today and favorite set, a place stays only if both SameDayFilter and
        // FlaggedEventFilter return true from matchesAnyEvent; the first false ends the inner
        // loop.
        if (!filter.matchesAnyEvent(place)) {
          canBeAdded = false;
          break;
        }
      }
      if (canBeAdded) {
        result.add(place);
      }
    }
    return result;
  }

  /**
   * Unlike filterPlaceList, this always builds a new list, even with no active filter, in which
   * case every event is copied over in order.
   */
  public final List<GeoMapEvent> filterEventsAndContests(List<GeoMapEvent> eventsAndContests) {
    Set activeFilters = this.getActiveFilters();
    Collection result = (Collection)(new ArrayList());
    Iterator eventIterator = eventsAndContests.iterator();

    while(true) {
      GeoMapEvent event;
      boolean canBeAdded;
      do {
        if (!eventIterator.hasNext()) {
          return (List)result;
        }

        event = (GeoMapEvent)eventIterator.next();
        Iterable filters = (Iterable)activeFilters;
        canBeAdded = true;
        if (!(filters instanceof Collection) || !((Collection)filters).isEmpty()) {
          Iterator filterIterator = filters.iterator();

          while(filterIterator.hasNext()) {
            Object element = filterIterator.next();
            PlaceFilter filter = (PlaceFilter)element;
            if (!filter.matchesEvent(event)) {
              canBeAdded = false;
              break;
            }
          }
        }
      } while(!canBeAdded);

      result.add(event);
    }
  }

  private final void emitChange() {
    filterChanges.onNext(Unit.INSTANCE);
  }
}

/*
 * Filters a stream of place lists by the latest search query. Queries come in through
 * onQueryChanged and go into a BehaviorSubject that starts with an empty string. filterPlaces
 * re-runs the filter when a new list or a new query arrives, pairing the latest list with the
 * latest query. A blank query leaves the list unchanged. Otherwise a place is kept if its title or
 * info contains the query ignoring case, or if any tag contains it case-sensitively.
 */
package app.map.search;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.text.StringsKt;

import geomap.model.GeoMapPlace;

public final class PlaceSearchFilter {
  private final BehaviorSubject<String> querySubject;

  public PlaceSearchFilter() {
    BehaviorSubject<String> subject = BehaviorSubject.create();
    querySubject = subject;
    // Seeding an empty string makes each new subscription emit the unfiltered list at once, before
    // any query is typed.
    querySubject.onNext("");
  }

  private final boolean matchesQuery(String query, GeoMapPlace place) {
    String title = place.getTitle();
    boolean matches = true;
    // Title and info are matched ignoring case; tags are checked only when both of them miss.
    if (!StringsKt.contains(title, query, true) && !StringsKt.contains(place.getInfo(), query, true)) {
      Set<String> set = place.getTags();
      int found;
      tagSearch:
      {
        noTagMatch:
        {
          // An empty tag set skips the loop and leaves found at 0, so the place is dropped.
          if (!(set instanceof Collection) || !set.isEmpty()) {
            Iterator<String> iterator = set.iterator();
            do {
              if (!iterator.hasNext()) {
                break noTagMatch;
              }
            } while (!StringsKt.contains((String) iterator.next(), query, false));
            found = 1;
            break tagSearch;
          }
        }
        found = 0;
      }
      if (found == 0) {
        matches = false;
      }
    }
    return matches;
  }

  public final void onQueryChanged(String query) {
    querySubject.onNext(query);
  }

  public final Observable<List<GeoMapPlace>> filterPlaces(Observable<List<GeoMapPlace>> input) {
    // switchMap drops the previous list's query subscription when a new list arrives, so results
    // always come from the newest list.
    Observable<List<GeoMapPlace>> filtered = input.switchMap(new Function<List<GeoMapPlace>, ObservableSource<? extends List<GeoMapPlace>>>() {
      @Override
      public final ObservableSource<? extends List<GeoMapPlace>> apply(final List<GeoMapPlace> places) {
        return querySubject.map(new Function<String, List<GeoMapPlace>>() {
          @Override
          public final List<GeoMapPlace> apply(String query) {
            PlaceSearchFilter filter = PlaceSearchFilter.this;
            List<GeoMapPlace> placeList = places;
            return filter.filterByQuery(query, placeList);
          }
        });
      }
    });
    return filtered;
  }

  public final List<GeoMapPlace> filterByQuery(String query, List<GeoMapPlace> places) {
    // Blank queries, including whitespace-only ones, return the input list itself rather than a
    // copy.
    if (!StringsKt.isBlank(query)) {
      ArrayList<GeoMapPlace> list = new ArrayList<>();
      Iterator<GeoMapPlace> iterator = places.iterator();
      while (iterator.hasNext()) {
        GeoMapPlace place = iterator.next();
        if (matchesQuery(query, place)) {
          list.add(place);
        }
      }
      places = list;
    }
    return places;
  }
}

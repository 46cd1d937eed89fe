/*
 * Runs PlaceSearchFilter.filterByQuery over four places, and filterPlaces over a stream of them,
 * to pin which fields a query matches. Place 1's title and place 2's info both hold "cafe" in
 * different cases, place 3 alone has a tag, and place 4 matches only by its title. filterPlaces
 * filters the last list it received again each time onQueryChanged is called.
 */
package app.map.search;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import geomap.model.GeoMapPlace;

/** Searching places on the map: title and info ignore case, tags count case; the latest query wins. */
public class PlaceSearchFilterTest {

    private static GeoMapPlace place(int id, String title, String info, String... tags) {
        return new GeoMapPlace(id, title, info, "", "", Collections.emptyList(), Collections.emptyList(),
                new HashSet<>(Arrays.asList(tags)), 37.6, 55.7, Collections.emptyList(), null);
    }

    private static List<Integer> ids(List<GeoMapPlace> places) {
        List<Integer> ids = new ArrayList<>();
        for (GeoMapPlace p : places) {
            ids.add(p.getId());
        }
        return ids;
    }

    private final List<GeoMapPlace> places = Arrays.asList(
            place(1, "Main Cafe", "ground floor"),
            place(2, "Hall B", "coffee and CAFE corner"),
            place(3, "Library", "quiet", "Wifi"),
            place(4, "Garden", ""));

    @Test
    public void queryMatchesTitleInfoAndTags() {
        PlaceSearchFilter filter = new PlaceSearchFilter();
        // A query made only of spaces counts as empty and keeps every place.
        assertEquals(Arrays.asList(1, 2, 3, 4), ids(filter.filterByQuery("  ", places)));
        // "cafe" matches "Main Cafe" in place 1's title and "CAFE" in place 2's info, while places
        // 3 and 4 have it nowhere.
        assertEquals(Arrays.asList(1, 2), ids(filter.filterByQuery("cafe", places)));
        assertEquals(Collections.singletonList(3), ids(filter.filterByQuery("Wifi", places)));
        // Lowercase "wifi" misses the tag "Wifi", because tags are compared with case.
        assertEquals(Collections.emptyList(), ids(filter.filterByQuery("wifi", places)));
    }

    @Test
    public void eachQueryRefiltersTheLatestList() {
        PlaceSearchFilter filter = new PlaceSearchFilter();
        List<List<Integer>> seen = new ArrayList<>();
        filter.filterPlaces(io.reactivex.Observable.just(places)).subscribe(list -> seen.add(ids(list)));
        filter.onQueryChanged("garden");
        filter.onQueryChanged("");
        // There are three emissions: the first with the initial empty query, one for "garden"
        // matching only place 4's title, then the empty query bringing all four back.
        assertEquals(Arrays.asList(Arrays.asList(1, 2, 3, 4), Collections.singletonList(4), Arrays.asList(1, 2, 3, 4)), seen);
    }
}

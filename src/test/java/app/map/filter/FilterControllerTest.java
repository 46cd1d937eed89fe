/*
 * Builds four places around today's date and checks FilterController.filterPlaceList under several
 * toggle combinations, both called directly and through filterPlaces, which emits the list again,
 * filtered, whenever a toggle changes. Place 1 has an event spanning today, place 2 a favourite
 * event three days ahead with no end, place 3 no events, and place 4 an event two days ago. With
 * no toggle on, every place passes; toggles that are on together must all match.
 */
package app.map.filter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import geomap.model.GeoMapEvent;
import geomap.model.GeoMapPlace;

/** The map's filter toggles (all / today / coming / favourites) narrow the places shown. */
public class FilterControllerTest {

    /**
     * Only the id and the events vary between places; every other constructor field is the same
     * for all of them.
     */
    private static GeoMapPlace place(int id, GeoMapEvent... events) {
        return new GeoMapPlace(id, "p" + id, "", "", "", Collections.emptyList(), Collections.emptyList(),
                Collections.emptySet(), 37.6, 55.7, Arrays.asList(events), null);
    }

    private static GeoMapEvent event(int id, LocalDateTime start, LocalDateTime end, boolean favorite) {
        return new GeoMapEvent(id, "e" + id, start, end, favorite);
    }

    private static List<Integer> ids(List<GeoMapPlace> places) {
        List<Integer> ids = new ArrayList<>();
        for (GeoMapPlace p : places) {
            ids.add(p.getId());
        }
        return ids;
    }

    /**
     * The date comes from LocalDate.now when the test instance is created, so each run builds its
     * places relative to the day it runs.
     */
    private final LocalDate today = LocalDate.now();
    private final GeoMapPlace todayPlace = place(1, event(11, today.atStartOfDay(), today.atTime(23, 59, 59), false));
    /**
     * The end is null here, and the tests expect such an event to count as coming and as
     * favourite.
     */
    private final GeoMapPlace comingFavourite = place(2, event(21, today.plusDays(3).atTime(10, 0), null, true));
    private final GeoMapPlace noEvents = place(3);
    private final GeoMapPlace past = place(4, event(41, today.minusDays(2).atTime(10, 0), today.minusDays(2).atTime(11, 0), false));
    private final List<GeoMapPlace> places = Arrays.asList(todayPlace, comingFavourite, noEvents, past);

    @Test
    public void togglesNarrowThePlaces() {
        FilterController filters = new FilterController();
        assertEquals(Arrays.asList(1, 2, 3, 4), ids(filters.filterPlaceList(places)));

        filters.setAllEvents(true);
        // Place 3 has no events, so it is the one that "all events" removes.
        assertEquals(Arrays.asList(1, 2, 4), ids(filters.filterPlaceList(places)));

        filters.setAllEvents(false);
        filters.setToday(true);
        assertEquals(Collections.singletonList(1), ids(filters.filterPlaceList(places)));

        filters.setToday(false);
        filters.setComing(true);
        assertEquals(Collections.singletonList(2), ids(filters.filterPlaceList(places)));

        filters.setComing(false);
        filters.setFavorite(true);
        // Place 2's event is the only one marked favourite.
        assertEquals(Collections.singletonList(2), ids(filters.filterPlaceList(places)));

        filters.setToday(true);
        // Favourite and today together keep nothing: place 1 is today but not favourite, and place
        // 2 is favourite but three days ahead.
        assertEquals(Collections.emptyList(), ids(filters.filterPlaceList(places)));
    }

    @Test
    public void todayAndComingTogetherKeepWhatRunsUntilMidnight() {
        FilterController filters = new FilterController();
        filters.setToday(true);
        filters.setComing(true);
        // Place 2 starts three days ahead and drops, while place 1, whose event lasts until
        // 23:59:59 today, passes both toggles.
        assertEquals(Collections.singletonList(1), ids(filters.filterPlaceList(places)));
    }

    @Test
    public void theLatestListIsRefilteredOnEachToggle() {
        FilterController filters = new FilterController();
        List<List<Integer>> seen = new ArrayList<>();
        // Observable.just emits the list once; the subscriber gets the unfiltered list at once,
        // and setFavorite triggers a second emission filtered from that same list.
        filters.filterPlaces(io.reactivex.Observable.just(places)).subscribe(list -> seen.add(ids(list)));
        filters.setFavorite(true);

        assertEquals(Arrays.asList(Arrays.asList(1, 2, 3, 4), Collections.singletonList(2)), seen);
    }
}

/*
 * Groups OpeningHours entries, starting from one entry. tryAdd grows the group in one of two ways.
 * If every entry shares one day name, it accepts another entry with that name. If every day name
 * differs, it accepts an entry for the adjacent day with the same hours. A false result leaves the
 * group unchanged.
 */
package biz.i20.alridor.contest.map.place;

import biz.i20.data.database.catalog.OpeningHours;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceGroup {
    private final ArrayList<OpeningHours> places = new ArrayList<OpeningHours>();

    public PlaceGroup(OpeningHours initial) {
        Intrinsics.checkParameterIsNotNull(initial, "initial");
        this.places.add(initial);
    }

    private final boolean allUnique() {
        return countDistinctKeys() == places.size();
    }

    private final boolean allSameKey() {
        // A single-entry group counts as both all-same and all-unique.
        return countDistinctKeys() == 1;
    }

    // Number of entries with distinct day names
    private final int countDistinctKeys() {
        HashSet<String> seenKeys = new HashSet<>();
        ArrayList<OpeningHours> distinct = new ArrayList<>();
        for (OpeningHours place : places) {
            if (seenKeys.add(place.getDayName())) {
                distinct.add(place);
            }
        }
        return distinct.size();
    }

    private final String firstKey() {
        // This reads the last entry, but in the same-key branch every name is equal.
        return (CollectionsKt.last(places)).getDayName();
    }

    public final boolean tryAdd(OpeningHours element) {
        Intrinsics.checkParameterIsNotNull(element, "element");
        String dayName = element.getDayName();
        // From [Mon], another Mon entry is accepted through the first clause. A Tue entry is
        // accepted only if isAdjacentDay and hasSameHours both hold against Mon.
        if ((allSameKey() && Intrinsics.areEqual(firstKey(),dayName)) || (allUnique() && CollectionsKt.last(places).isAdjacentDay(element) && (CollectionsKt.last(places).hasSameHours(element)))) {
            // ArrayList.add always returns true here.
            return places.add(element);
        } else {
            return false;
        }
    }

    public final ArrayList<OpeningHours> getPlaces() {
        // This returns the live list, so changes a caller makes affect later tryAdd checks.
        return places;
    }
}

/*
 * Keeps the latest place list and publishes it as a stream that optional stages narrow. setPlaces
 * replaces the stored list and pushes the new list into a BehaviorSubject. observePlaces wraps
 * that subject with the search stage first and the filter stage second. findPlaceById searches the
 * stored list, so lookups see the list most recently set.
 */
package app.geomap.presenter;

import io.reactivex.Observable;

import app.map.filter.FilterController;
import app.map.search.PlaceSearchFilter;
import geomap.model.GeoMapPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the current places and streams them through the optional search and filter stages.
 */
public final class PlaceRepository {

    private final List<GeoMapPlace> places;
    /**
     * A BehaviorSubject replays its latest list to each new subscriber, so places set before
     * observePlaces is subscribed still arrive.
     */
    private final io.reactivex.subjects.BehaviorSubject<List<GeoMapPlace>> subject;
    private final PlaceSearchFilter locationSource;
    private final FilterController filterSource;

    public PlaceRepository(PlaceSearchFilter locationSource, FilterController  filterSource) {
        this.locationSource = locationSource;
        this.filterSource = filterSource;
        places = new ArrayList<>();
        io.reactivex.subjects.BehaviorSubject<List<GeoMapPlace>> behaviorSubject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(behaviorSubject, "BehaviorSubject.create()");
        subject = behaviorSubject;
    }

    /**
     * Linear scan of the stored places that returns the first one with that id; an unknown id
     * throws NoSuchElementException.
     */
    public final GeoMapPlace findPlaceById(int id) {
        for (GeoMapPlace place : places) {
            if (place.getId() == id) {
                return place;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }


    public final Observable<List<GeoMapPlace>> observePlaces() {
        Observable<List<GeoMapPlace>> observable = subject;

        if (locationSource != null) {
            Observable<List<GeoMapPlace>> filtered = locationSource.filterPlaces(observable);
            // A stage returning null leaves the stream it was given in place; the filter stage
            // below follows the same rule.
            if (filtered != null) observable = filtered;
        }

        if (filterSource != null) {
            Observable<List<GeoMapPlace>> filtered = filterSource.filterPlaces(observable);
            if (filtered != null) observable = filtered;
        }

        return observable;
    }


    public final void setPlaces(List<GeoMapPlace> places) {
        Intrinsics.checkNotNullParameter(places, "places");
        // The stored list is replaced before emitting, so a subscriber that looks up an emitted id
        // finds it.
        this.places.clear();
        this.places.addAll(places);
        subject.onNext(places);
    }
}

/*
 * Drives a map screen built from up to three child presenters: an optional search presenter, an
 * optional filter presenter and an inner map presenter, all built by Companion.create from the
 * options. createHolder places each child view in its container of the screen view. onViewSet
 * subscribes to the PlaceRepository stream, turns places into marker items, shows them on the main
 * thread, and wires view and map callbacks back to private handlers. Places enter through
 * setPlaces, most lifecycle calls are forwarded to the inner map after the base class handles
 * them, and the my-location button runs a permission, locate and display chain.
 */
package app.geomap.presenter;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.SingleSource;
import io.reactivex.Observable;

import app.location.LocationFinder;
import app.map.filter.FilterController;
import app.map.filter.FilterPresenter;
import app.map.filter.FilterView;
import app.map.search.ExpandingSearchView;
import app.map.search.SearchPresenter;
import app.map.view.GoogleMapPresenter;
import app.map.view.MapOptions;
import app.res.StringIds;
import app.ui.base.ViewPresenter;
import geomap.model.GeoMapEvent;
import geomap.model.GeoMapPlace;
import geomap.view.GeoMapPlaceItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class GeoMapPresenter extends ViewPresenter<GeoMapView> {

    /**
     * Factory holder; create and createDefault are the ways to build a presenter, since the
     * constructor is private.
     */
    public static final Companion companion = new Companion();

    /**
     * Kept for createHolder, which reads the side-button visibility from it.
     */
    private final ZalveroGeoMapOptions options;
    /**
     * Optional search presenter, null when search is disabled in the options; each use here checks
     * for null.
     */
    private final SearchPresenter locationSource;
    /**
     * Optional filter presenter, null when filtering is disabled; it also narrows the events shown
     * for a selected place.
     */
    private final FilterPresenter filterSource;
    /**
     * Inner map presenter that receives zoom, location, favorite and lifecycle calls from this
     * presenter.
     */
    private final geomap.view.GeoMapPresenter<? extends geomap.view.GeoMapView> mapView;
    /**
     * Holds the places and supplies the stream shown on the map; built in the constructor from the
     * search and filter parts.
     */
    private final PlaceRepository interactor;
    /**
     * Finds the device location for the my-location chain; disconnected in onStop.
     */
    private final LocationFinder locator;
    /**
     * Receives snippet and phone selections; create substitutes an EmptyGeoMapListener for null,
     * so it is never null here.
     */
    private final GeoMapListener snippetHandler;
    private final AppCompatActivity activity;

    /**
     * Reached only through Companion.create. The repository takes the search query holder and the
     * filter controller, getting null for whichever presenter is absent, so that stage is skipped.
     */
    private GeoMapPresenter(AppCompatActivity activity, ZalveroGeoMapOptions options, SearchPresenter locationSource, FilterPresenter filterSource, geomap.view.GeoMapPresenter<? extends geomap.view.GeoMapView> mapView, GeoMapListener snippetHandler) {
        super(GeoMapView.CREATOR);
        this.activity = activity;
        this.options = options;
        this.locationSource = locationSource;
        this.filterSource = filterSource;
        this.mapView = mapView;
        this.snippetHandler = snippetHandler;
        this.locator = new LocationFinder(this.activity);
        this.interactor = new PlaceRepository(locationSource != null ? locationSource.getQueryHolder() : null,
                filterSource != null ? filterSource.getFilterController() : null);
    }

    /**
     * Enables the zoom buttons from the inner map's network and GPS availability; does nothing
     * while no view is attached.
     */
    private final void syncMapControls() {
        boolean isNetwork = mapView.isNetworkAvailable();
        boolean isGps = mapView.isGpsAvailable();
        GeoMapView currentView = getView();
        if (currentView != null) {
            currentView.setZoomButtonsEnabled(isNetwork, isGps);
        }
    }

    /**
     * Handler that only re-syncs the zoom buttons.
     */
    private final void onCameraMove() {
        syncMapControls();
    }

    /**
     * Shows the my-location button, then syncs the zoom buttons with the map's availability.
     */
    private final void onMapObtained() {
        GeoMapView currentView = getView();
        if (currentView != null) {
            currentView.enableMyLocationButton();
        }
        syncMapControls();
    }

    /**
     * Permission results pass PermissionGrantedPredicate, so a denial emits nothing and locate is
     * never called. Each grant starts one locate, whose result is observed on the main thread,
     * marks GPS as available on the map, and is then given to the map's onLocationChanged.
     */
    private final void onMyLocationClick() {
        // ask for location permissions, then locate the user once they are granted
        Observable<Location> locationSource = new com.tbruyelle.rxpermissions2.RxPermissions(this.activity).request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .filter(PermissionGrantedPredicate.INSTANCE).flatMapSingle(new io.reactivex.functions.Function<Boolean, SingleSource<? extends Location>>() {
                    @Override
                    public final SingleSource<? extends Location> apply(Boolean it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return locator.locate();
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new io.reactivex.functions.Consumer<Location>() {
                    @Override
                    public final void accept(Location location) {
                        getMapView().updateGpsState(true);
                    }
                });
        // Local reference to onUserLocationDefineFailed, wrapped in a ConsumerAdapter as the
        // chain's error handler; any error from the permission request or from locate ends the
        // chain there.
        final class LocationErrorFunction extends FunctionReferenceImpl implements Function1 {
            LocationErrorFunction(GeoMapPresenter presenter) {
                super(1, presenter, GeoMapPresenter.class, "onUserLocationDefineFailed",
                        "onUserLocationDefineFailed(Ljava/lang/Throwable;)V", 0);
            }

            @Override
            public Object invoke(Object value) {
                invokeLocationError((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invokeLocationError(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                ((GeoMapPresenter) receiver).onUserLocationDefineFailed(error);
            }
        }
        io.reactivex.disposables.Disposable subscription = locationSource.subscribe(new io.reactivex.functions.Consumer<Location>() {
                    @Override
                    public final void accept(Location location) {
                        mapView.onLocationChanged(location);
                    }
                }, new ConsumerAdapter(new LocationErrorFunction(this)));
                    Intrinsics.checkNotNullExpressionValue(subscription, "RxPermissions(activity)\n\u2026UserLocationDefineFailed)");
        addSubscription(subscription, "gps defining");
    }

    /**
     * Clears the snippet shown for the previously selected place, when a view is attached.
     */
    private final void onNoPlaceSelected() {
        GeoMapView currentView = getView();
        if (currentView != null) {
            currentView.clearSnippet();
        }
    }

    /**
     * Looks the full place up by the item id, which throws NoSuchElementException when the id is
     * not among the places last set. Its events are narrowed by the filter controller when one
     * exists, and a null result keeps the full list. For example, three events of which the filter
     * keeps one show a snippet with that single event.
     */
    private final void onPlaceSelected(GeoMapPlaceItem it) {
        GeoMapPlace place = interactor.findPlaceById(it.getId());
        List list = place.getEvents();
        FilterPresenter filterPresenter = this.filterSource;
        if (filterPresenter != null) {
            FilterController filterController = filterPresenter.getFilterController();
            if (filterController != null) {
                List<GeoMapEvent> data = filterController.filterEventsAndContests(list);
                if (data != null) {
                    list = data;
                }
            }
        }
        GeoMapView currentView = getView();
        if (currentView != null) {
            currentView.showPlace(place, list);
        }
    }

    /**
     * Logs the failure and shows a short toast; the location chain has already ended, so another
     * tap starts a new one.
     */
    private final void onUserLocationDefineFailed(Throwable it) {
        Timber.e(it, "Failed to define user's location.");
        Toast.makeText(this.activity, StringIds.component_geo_map_location_define_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps each place to a marker item with its id, coordinates and marker. The item is flagged
     * favorite when at least one event is favorite, and the scan stops at the first such event. A
     * place with events [plain, favorite] gets true; one with no events gets false. The output
     * list is presized to the input size.
     */
    private final List<GeoMapPlaceItem> parsePlaces(List<GeoMapPlace> list) {
        ArrayList<GeoMapPlaceItem> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (GeoMapPlace geoMapPlace : list) {
            // a place is shown as favorite when any of its events is
            boolean hasFavoriteEvent = false;
            for (GeoMapEvent event : geoMapPlace.getEvents()) {
                if (event.isFavorite()) {
                    hasFavoriteEvent = true;
                    break;
                }
            }
            destination.add(new GeoMapPlaceItem(geoMapPlace.getId(), geoMapPlace.getLat(), geoMapPlace.getLng(), hasFavoriteEvent,
                    geoMapPlace.getMarker()));
        }
        return destination;
    }

    @Override
    public GeoMapView createHolder(Context ctx, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        GeoMapView holder = super.createHolder(ctx, parent);
        holder.setButtonsVisible(options.isShowSideButtons());
        SearchPresenter searchPresenter = this.locationSource;
        View searchRoot = null;

        if (searchPresenter != null) {
            ExpandingSearchView searchView = searchPresenter.getOrCreateView(ctx, holder.getSearchContainer());
            if (searchView != null) searchRoot = searchView.getRoot();
        }
        FilterPresenter filterPresenter = this.filterSource;
        View filterRoot = null;

        if (filterPresenter != null) {
            FilterView createdView = filterPresenter.getOrCreateView(ctx, holder.getFilterContainer());
            if (createdView != null) filterRoot = createdView.getRoot();
        }
        View mapRoot = this.mapView.getOrCreateView(ctx, holder.getMapContainer()).getRoot();

        if (searchRoot != null) {
            holder.getSearchContainer().addView(searchRoot);
        }

        if (filterRoot != null) {
            holder.getFilterContainer().addView(filterRoot);
        }
        holder.getMapContainer().addView(mapRoot);
        return holder;
    }

    /**
     * @return the inner {@link geomap.view.GeoMapPresenter}.
     */
    public final geomap.view.GeoMapPresenter<? extends geomap.view.GeoMapView> getMapView() {
        return this.mapView;
    }

    public final boolean isMapReady() {
        return this.mapView.isMarkerVisible();
    }

    @Override
    public void onViewSet(GeoMapView v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.onViewSet(v);
        Observable<List<GeoMapPlace>> placesSource = interactor.observePlaces();
        // Local reference to parsePlaces, wrapped in FunctionAdapter for the map step; it runs
        // before observeOn, on whichever thread emits.
        final class ParsePlacesFunction extends FunctionReferenceImpl implements Function1 {
            ParsePlacesFunction(GeoMapPresenter presenter) {
                super(1, presenter, GeoMapPresenter.class, "parsePlaces", "parsePlaces(Ljava/util/List;)Ljava/util/List;", 0);
            }

            @Override
            public Object invoke(Object value) {
                return invokeParse((List) value);
            }

            public final List<GeoMapPlaceItem> invokeParse(List<GeoMapPlace> places) {
                Intrinsics.checkNotNullParameter(places, "places");
                return ((GeoMapPresenter) receiver).parsePlaces(places);
            }
        }
        io.reactivex.disposables.Disposable subscription = placesSource.map(new FunctionAdapter(
                new ParsePlacesFunction(this)))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ConsumerAdapter(new DisplayPlacesFunction(mapView)),
                        new ConsumerAdapter(LogErrorFunction.INSTANCE));
                        Intrinsics.checkNotNullExpressionValue(subscription, "interactor.subscribeToPl\u2026dule::display, Timber::e)");
        addDisposable(subscription);
        // Zoom buttons call the inner map presenter directly.
        v.setOnZoomIn(new ZoomInFunction(this.mapView));
        v.setOnZoomOut(new ZoomOutFunction(this.mapView));
        // Local reference to onMyLocationClick; every tap builds and subscribes a new permission
        // and location chain.
        final class MyLocationClickFunction extends FunctionReferenceImpl implements Function0 {
            MyLocationClickFunction(GeoMapPresenter presenter) {
                super(0, presenter, GeoMapPresenter.class, "onMyLocationClick", "onMyLocationClick()V", 0);
            }

            @Override
            public Object invoke() {
                invokeMyLocationClick();
                return Unit.INSTANCE;
            }

            public final void invokeMyLocationClick() {
                ((GeoMapPresenter) receiver).onMyLocationClick();
            }
        }
        v.setOnMyLocation(new MyLocationClickFunction(this));
        // Snippet and phone taps go straight to the listener.
        v.setOnSnippetSelected(new SnippetClickFunction(snippetHandler));
        v.setOnPhoneSelected(new PhoneClickFunction(snippetHandler));
        // Callbacks on the inner map's own view are routed back to this presenter's private
        // handlers through the local function references below.
        geomap.view.GeoMapView mapCallbacks = this.mapView.getView();
        final class CameraMoveFunction extends FunctionReferenceImpl implements Function0 {
            CameraMoveFunction(GeoMapPresenter presenter) {
                super(0, presenter, GeoMapPresenter.class, "onCameraMove", "onCameraMove()V", 0);
            }

            @Override
            public Object invoke() {
                invokeCameraMove();
                return Unit.INSTANCE;
            }

            public final void invokeCameraMove() {
                ((GeoMapPresenter) receiver).onCameraMove();
            }
        }
        mapCallbacks.setOnFilterClick(new CameraMoveFunction(this));
        final class PlaceSelectedFunction extends FunctionReferenceImpl implements Function1 {
            PlaceSelectedFunction(GeoMapPresenter presenter) {
                super(1, presenter, GeoMapPresenter.class, "onPlaceSelected",
                        "onPlaceSelected(Lbiz/i20/geomap_core/geomapmodule/GeoMapPlace;)V", 0);
            }

            @Override
            public Object invoke(Object value) {
                invokePlaceSelected((GeoMapPlaceItem) value);
                return Unit.INSTANCE;
            }

            public final void invokePlaceSelected(GeoMapPlaceItem place) {
                Intrinsics.checkNotNullParameter(place, "place");
                ((GeoMapPresenter) receiver).onPlaceSelected(place);
            }
        }
        // A place item passed to this callback reaches onPlaceSelected, which shows that place
        // with its filtered events.
        mapCallbacks.setOnPlaceInfoClick(new PlaceSelectedFunction(this));
        final class NoPlaceSelectedFunction extends FunctionReferenceImpl implements Function0 {
            NoPlaceSelectedFunction(GeoMapPresenter presenter) {
                super(0, presenter, GeoMapPresenter.class, "onNoPlaceSelected", "onNoPlaceSelected()V", 0);
            }

            @Override
            public Object invoke() {
                invokeNoPlaceSelected();
                return Unit.INSTANCE;
            }

            public final void invokeNoPlaceSelected() {
                ((GeoMapPresenter) receiver).onNoPlaceSelected();
            }
        }
        mapCallbacks.setOnLocateClick(new NoPlaceSelectedFunction(this));
        final class MapObtainedFunction extends FunctionReferenceImpl implements Function0 {
            MapObtainedFunction(GeoMapPresenter presenter) {
                super(0, presenter, GeoMapPresenter.class, "onMapObtained", "onMapObtained()V", 0);
            }

            @Override
            public Object invoke() {
                invokeMapObtained();
                return Unit.INSTANCE;
            }

            public final void invokeMapObtained() {
                ((GeoMapPresenter) receiver).onMapObtained();
            }
        }
        mapCallbacks.setOnListClick(new MapObtainedFunction(this));
    }

    /**
     * The repository stores the places and emits them, and the subscription made in onViewSet
     * shows them. A list set before the view is attached is replayed when that subscription is
     * made.
     */
    public final void setPlaces(List<GeoMapPlace> places) {
        Intrinsics.checkNotNullParameter(places, "places");
        this.interactor.setPlaces(places);
    }

    /**
     * Forwards the favorite flag for one marker to the inner map; the place list held by the
     * repository is not changed.
     */
    public final void updateSelection(int placeId, boolean isFavorite) {
        this.mapView.updateFavorite(placeId, isFavorite);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
    }

    @Override
    public void onStart() {
        // This calls the parent onStart before starting the map.
        super.onStart();
        this.mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The bundle must be non-null here, unlike onCreate, which passes it on as given.
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        super.onSaveInstanceState(savedInstanceState);
        this.mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStop() {
        // Stopping disconnects the location finder after the base class stops.
        super.onStop();
        this.locator.disconnect();
    }

    public static final class Companion {

        private Companion() {
        }

        private final geomap.view.GeoMapPresenter<?> createPresenter(ZalveroGeoMapOptions options) {
            // the Google map implementation is used in either case
            options.isForceToGoogleMap();
            return createGoogleMapPresenter(options);
        }

        /**
         * Copies the map flags from the options into MapOptions in constructor order (clustering,
         * toolbar, my-location button, scroll, zoom, buildings, selectable) and passes the initial
         * place id.
         */
        private final geomap.view.GeoMapPresenter<?> createGoogleMapPresenter(ZalveroGeoMapOptions options) {
            return new GoogleMapPresenter(new MapOptions(options.isClusteringEnabled(),
                    options.isMapToolbarEnabled(),
                    options.isMyLocationButtonEnabled(),
                    options.isScrollGesturesEnabled(), options.isZoomGesturesEnabled(),
                    options.isBuildingsEnabled(),
                    options.isSelectable()),
                    options.getInitialPlaceId());
        }

        /**
         * Default-argument entry: bit 4 of mask marks snippetHandler as omitted. With mask 4 the
         * handler becomes null and create substitutes an EmptyGeoMapListener; with mask 0 the
         * given handler is kept.
         */
        public static
        GeoMapPresenter createDefault(Companion instance,
                                      AppCompatActivity activity,
                                      ZalveroGeoMapOptions options,
                                      GeoMapListener snippetHandler,
                                      int mask, Object obj) {
            if ( (mask & 4) != 0) {
                snippetHandler = null;
            }
            return instance.create(activity, options, snippetHandler);
        }

        /**
         * Builds a SearchPresenter, given the forced-search flag, only when search is enabled, and
         * a FilterPresenter only when filtering is enabled. The inner map comes from
         * createPresenter, and a null listener becomes an EmptyGeoMapListener.
         */
        public final GeoMapPresenter create(AppCompatActivity activity, ZalveroGeoMapOptions options, GeoMapListener snippetHandler) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(options, "options");
            Boolean searchEnabled = options.isSearchEnabled();
            SearchPresenter searchPresenter = null;
            FilterPresenter filterPresenter = null;
            // A false flag is turned into null, so the following null check alone decides whether
            // to build the part; the filter flag below uses the same pattern.
            if (!searchEnabled) {
                searchEnabled = null;
            }
            if (searchEnabled != null) {
                searchPresenter = new SearchPresenter(options.isSearchForced());
            }
            Boolean filterEnabled = options.isFilterEnabled();
            if (!filterEnabled) {
                filterEnabled = null;
            }
            if (filterEnabled != null) {
                filterEnabled.booleanValue();
                filterPresenter = new FilterPresenter();
            }
            return
             new GeoMapPresenter(activity,
                     options,
                    searchPresenter, filterPresenter, createPresenter(options),
                    snippetHandler == null ? new EmptyGeoMapListener() : snippetHandler);
        }
    }
}

/*
 * Map component that loads entities, keeps those with coordinates and shows them as map places
 * through a GeoMapPresenter built once in the constructor. The presenter's options come from the
 * component's parameters, and MapCallbacks handles taps on snippets and phone numbers. Each data
 * load runs the parent chain first, then converts the entities to places and hands them to the
 * presenter. Lifecycle calls go to the presenter after the parent's. onCreate subscribes to
 * favorite changes so a place's marker reflects whether any of its events is a favorite.
 * MapFactory builds the component description that selects this map.
 */
package biz.i20.alridor.contest.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import media.types.OrganizationKey;
import media.types.TypeMatcher;
import geomap.model.GeoMapPlace;
import app.geomap.presenter.ZalveroGeoMapOptions;
import app.geomap.presenter.GeoMapPresenter;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.entitysource.CompositeGenerator;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.schedule.related.FavoriteUpdates;
import biz.i20.alridor.session.AppTagManager;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.filter.Filter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchMapFragment extends CollectionFlowComponent {


    /**
     * Shared factory for map component descriptions, made through the constructor that takes a
     * marker, here null.
     */
    public static final MapFactory factory = new MapFactory( null);

    private final GeoMapPresenter presenter;

    public SearchMapFragment(PageViewModel<?,?> obj , Component parent ) {
        super(obj, parent);
        // Runs after super, so MapCallbacks can read this component's parameters. Being set in the
        // constructor, the presenter exists before any of the lifecycle overrides below use it.
        presenter = GeoMapPresenter.companion.create(
                this.getCurrentActivity(),
                buildPresenterConfig(),
                new MapCallbacks(this)
        );
    }

    private final ZalveroGeoMapOptions buildPresenterConfig() {
            // Only the first five flags and the initial place id come from parameters, and a
            // missing flag reads as false. The remaining arguments are fixed for this component.
            return new ZalveroGeoMapOptions(
                    ParamsViewModel.getBoolean$default(this.getComponentObject(), "SEARCH_ENABLED", false, 2, null),
                    ParamsViewModel.getBoolean$default(this.getComponentObject(), "SEARCH_FORCED", false, 2, null),
                    ParamsViewModel.getBoolean$default(this.getComponentObject(), "showFilterPanel", false, 2, null),
                    ParamsViewModel.getBoolean$default(this.getComponentObject(), "forceToGoogleMap", false, 2, null),
                    ParamsViewModel.getBoolean$default(this.getComponentObject(), "isClusterEnabled", false, 2, null),
                    (Integer) this.getComponentObject().getInt("INITIAL_PLACE_ID"),
                    true,
                    true,
                    true,
                    true,
                    true,
                    true,
                    false,
                    true,
                    4096,
                    null
            );
    }

    // isMapReady deselects a picked place and reports whether there was one, so back first closes
    // the place and only then leaves the map.
    @Override
    public boolean isBusy() { return presenter.isMapReady();
    }

    @Override protected io.reactivex.Completable proceedDataFlowChain( final List<EntityWrapper> entities ) {
            // andThen starts the places step only after the parent chain completes, and an
            // upstream error skips setPlaces entirely.
            io.reactivex.Completable completable = super.proceedDataFlowChain( entities ).andThen( new io.reactivex.CompletableSource() {
                @Override
                public final void subscribe( io.reactivex.CompletableObserver it ) {
                    // The list passed to this method is converted with the app-wide tag manager,
                    // and the presenter replaces its places with the result.
                    List<GeoMapPlace> places = ContestMapper.instance.mapEntities( AppTagManager.Companion.getInstance() , entities );
                    presenter.setPlaces( places );
                    // Completing the observer lets anything chained after this step continue.
                    it.onComplete();
                }
            } );
            return completable;


    }

    @Override protected CollectionFlow createModelFlow() {
        // Following the mask rule shown in MapFactory, 58 = 2 + 8 + 16 + 32. The four null
        // arguments take their defaults, while this component and the generator below are used as
        // given.
        return CollectionFlow.Companion.createDefault$default( CollectionFlow.factory ,
                this , null , new EntityGenerator() {
            @Override
            public boolean isLoading() {
                // isLoading returns what the interface's default isAvailable implementation gives
                // for this generator.
                return EntityGenerator.DefaultImpls.isAvailable( this ) ;
            }

            @Override
            public TypeMatcher getStatus() {
                        return new OrganizationKey("place");
                    }

            @Override
            public Observable<List<EntityWrapper>> load( Unit params ) {
                // Loads from all sources of this component, then drops entities without both
                // latitude and longitude before they reach the flow.
                Observable filtered = CompositeGenerator.factory.create( SearchMapFragment.this )
                        .loadAll().map( CoordinateFilter.INSTANCE );
                return filtered;
            }
        } , null , null , null , 58 , null );
    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        // The presenter saves its state into the outgoing bundle here.
        presenter.onSaveInstanceState( outState );


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is torn down after the parent's onDestroy has run.
        presenter .onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter's onPause is called from this component's onPause.
        presenter .onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // As with the other lifecycle calls, the presenter resumes only after the parent has.
        presenter .onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's onStart is called from this component's onStart.
        presenter .onStart();

    }
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The presenter's onCreate is called from this component's onCreate.
        presenter.onCreate( savedInstanceState );
        /*We'll be listening for any change in FAVORITE STATUS of an event*/
        final Observable observable = FavoriteUpdates.INSTANCE.observeFavoriteStatus().observeOn(
                AndroidSchedulers.mainThread() );
        // Runs on the main thread for each favorite change. It finds the first loaded entity that
        // links to the changed event and, if there is one, recomputes whether any of that place's
        // events is a favorite and passes the result to the presenter. Changes to events linked to
        // no loaded entity are ignored.
        Consumer consumer = new Consumer<EntityWrapper>() {
            @Override
            public final void accept( EntityWrapper update ) {
                Iterable entities = getModelFlow().getEntities();
                    Iterator iterator = entities.iterator();

                    Object found;
                    // A first-or-null search: the loop breaks with found set to the first linking
                    // entity, or to null once the iterator is exhausted.
                    while ( true ) {
                        if ( iterator.hasNext() ) {
                            Object element = iterator.next();
                            if ( !( ( EntityWrapper ) element ).hasLinkOfTypeWithId( "event" , update.getId() ) ) {
                                continue;
                            }

                            found = element;
                            break;
                        }

                        found = null;
                        break;
                    }

                    EntityWrapper place = ( EntityWrapper ) found;
                    if ( place != null ) {

                        GeoMapPresenter mapPresenter = presenter;
                        int placeId = place.getId();
                        Iterable events = place.getItemsOfType( "event" );
                        boolean hasFavorite;
                        // An empty Collection short-circuits to false without iterating; any other
                        // iterable is walked until a favorite turns up.
                        if ( events instanceof Collection && ( ( Collection ) events ).isEmpty() ) {
                            hasFavorite = false;
                        } else {
                            Iterator eventIterator = events.iterator();

                            while ( true ) {
                                if ( !eventIterator.hasNext() ) {
                                    hasFavorite = false;
                                    break;
                                }

                                Object event = eventIterator.next();
                                if ( FavoritesKt.isFavorite( ( EntityWrapper ) event ) ) {
                                    hasFavorite = true;
                                    break;
                                }
                            }
                        }

                        // Example: a place with events A and B where only B is a favorite gives
                        // true, even when the update was A being unfavorited.
                        mapPresenter.updateSelection( placeId, hasFavorite );

                    }

                }
            };
        Function1 errorLogger = ErrorLogger.INSTANCE;
        Object errorHandler = errorLogger;
        // Wraps the Timber logger as an RxJava Consumer so errors on the favorites stream are
        // logged.
        if ( errorLogger != null ) {
           errorHandler = new SearchConsumerAdapter( errorLogger );
        }
        Disposable disposable = observable.subscribe( consumer , (Consumer) errorHandler );
        // The subscription is handed to addDisposable instead of being kept in a field here.
        addDisposable( disposable );

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    @Override
    public View createView(Context ctx , ViewGroup parent ) {
        // Returns the root of the view the presenter provides for the given context and parent.
        return presenter.getOrCreateView( ctx, parent ).getRoot();
    }

    public static final class MapFactory {
        /*
         * Every bit set in mask replaces the matching argument with its default value.
         * */
        public static ViewComponentObject createDefault( MapFactory factory , EntityWrapper place , List places , List filters , boolean searchEnabled , boolean searchForced , int mask , Object marker ) {
            // Example: mask 6 (2 + 4) replaces places and filters with new empty lists and keeps
            // place, searchEnabled and searchForced as passed.
            if ( ( mask & 1 ) != 0 ) {
                place = ( EntityWrapper ) null;
            }

            if ( ( mask & 2 ) != 0 ) {
                places = ( List ) (new ArrayList());
            }

            if ( ( mask & 4 ) != 0 ) {
                filters = ( List ) (new ArrayList());
            }

            if ( ( mask & 8 ) != 0 ) {
                searchEnabled = false;
            }

            if ( ( mask & 16 ) != 0 ) {
                searchForced = false;
            }

            return factory.createMapEntity( place , places , filters , searchEnabled , searchForced );
        }

        /**
         * Builds a component named map whose children are a mutable copy of places. The search
         * flags are stored under the same keys SearchMapFragment reads for its presenter options.
         */
        public final ViewComponentObject createMapEntity( EntityWrapper place , List<EntityWrapper> places , List<? extends Filter> filters , boolean searchEnabled , boolean searchForced ) {
            ViewComponentObject component = new ViewComponentObject( null , 1, null );
            component.setName( "map" );
            component.setComponents( CollectionsKt.toMutableList( places ) );
            component.put( "SEARCH_ENABLED", searchEnabled );
            component.put( "SEARCH_FORCED", searchForced );
            component.addFilters( filters );
            // INITIAL_PLACE_ID is written only for a non-null place; otherwise the key is absent
            // from the component.
            if ( place != null  ) {
                component.put( "INITIAL_PLACE_ID", place.getId() );
            }

            return component;
        }

        private MapFactory() {
        }

        /**
         * The marker is not read; construction goes through the private no-argument constructor.
         */
        public MapFactory( DefaultConstructorMarker marker ) {
            this();
        }
    }
}

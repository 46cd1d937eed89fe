/*
 * Reacts to taps on the map: a tapped place snippet opens either the place or its matching events,
 * and a tapped phone number starts a dial. findEventForSnippet finds the tapped place among the
 * fragment's loaded entities by id and starts from the place's own action. It then keeps only the
 * place's event and contest items whose ids appear in the snippet's allowed events. When
 * forceContent is set and that list is non-empty, one match opens that item, and several open a
 * list of events titled with the place's name.
 */
package biz.i20.alridor.contest.map;

import geomap.model.GeoMapEvent;
import geomap.model.PhoneNumber;
import app.geomap.presenter.GeoMapListener;
import app.map.hours.MapSnippetInfo;

import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

/**
 * This class provides implementation for {@link GeoMapListener} to handle interactions with
 * {@link SearchMapFragment}.
 *
 *
 * <p>
 * Interactions include user click on place's info view, phone clicks etc.
 * @see GeoMapListener
 * @see SearchMapFragment
 * */

public final class MapCallbacks implements GeoMapListener {

    /**
     * Source of the loaded entities and of the activity used for dialing; set once in the
     * constructor.
     */
    private SearchMapFragment fragment;

    /**
     * Indicates whether to open the place's matching events instead of the place itself
     * */
    private boolean forceContent;

    public MapCallbacks(SearchMapFragment  c) {

        fragment = c;
        // The flag is on if the component's own forceToContent parameter is true (false when
        // absent) or the app-wide setting for indoor maps asks for it.
        forceContent = ParamsViewModel.getBoolean$default(c.getComponentObject(), "forceToContent", false, 2, null)||SettingsManager .Companion.getInstance().isForceToContentOnIndoor();
    }
    @Override
    public void onSnippetSelected(MapSnippetInfo snippetInfo) {
        /*A single place might have several events associated with it*/
        FavoritesKt.showFavoritesFromComponent( findEventForSnippet(snippetInfo) , fragment);
    }

    @Override
    public void onPhoneSelected(PhoneNumber phones) {
        // The number is only prefixed with the tel: scheme to form the dial URI; it is neither
        // formatted nor checked.
        AppUtils.INSTANCE.dialPhone(fragment.getCurrentActivity(), "tel:"+phones.getPhone());
    }
    /*
    * This function tries to find out ActionViewModel for a selected place.
    * */
    public final ActionViewModel findEventForSnippet(MapSnippetInfo info ) {
        int placeId = info.getPlace().getId();
        ActionViewModel action = null;
        // Only the first entity whose id equals the snippet's place id is handled, because the
        // method returns from inside the loop.
        for (final EntityWrapper place : fragment.getModelFlow().getEntities()) {
            if ( place.getId() == placeId) {
                /*
                * We got the place. We must find out an event now
                * */
                NavigationActions navigationActions = NavigationActions.instance;
                action = navigationActions.placeAction(place);
                /*We're supposed to force user to content*/
                Iterable allowed = info.getAllowedEvents();
                // collectionSizeOrDefault presizes the list to the allowed events count when they
                // form a Collection, and to 10 otherwise.
                final ArrayList allowedIDs = new ArrayList( CollectionsKt.collectionSizeOrDefault( allowed , 10 ) );
                Iterator iterator = allowed.iterator();
                while ( iterator.hasNext() ) {
                    GeoMapEvent i = (GeoMapEvent) iterator.next();
                    allowedIDs.add(i.getId());
                }
                String name = "event";

                String[] strings = new String[]{
                        name ,
                        "contest"
                };

                // Both event and contest items are candidates, but the list action built below
                // always passes the type event.
                Iterable place2 = place.getItemsOfTypes( strings );
                ArrayList filtered = new ArrayList();
                Iterator iterator2 = place2.iterator();
                while ( iterator2.hasNext() ) {
                    Object next = iterator2.next();
                    // Membership is tested with contains on a list, so each candidate costs a
                    // linear scan of the allowed ids.
                    if ( allowedIDs.contains( ( ( EntityWrapper ) next ).getId() ) ) {
                        filtered.add( next );
                    }
                }
                List allowedEvents = filtered;
                // Example: with forceContent off, or with no allowed item matching, the place's
                // own action from above is returned unchanged.
                if ( !filtered.isEmpty() && forceContent ) {
                    if ( allowedEvents.size() == 1 ) {
                        ActionViewModel eventAction = navigationActions.placeAction( ( EntityWrapper ) CollectionsKt.first( allowedEvents ) );
                        action = eventAction;
                    } else {

                        String title = info.getPlace().getTitle();
                        Collection ids = new ArrayList( CollectionsKt.collectionSizeOrDefault( allowedEvents , 10 ) );

                        for ( Iterator eventIterator = allowedEvents.iterator(); eventIterator.hasNext(); ) {
                            EntityWrapper event = ( EntityWrapper ) eventIterator.next();
                            ids.add( event.getId() );
                        }

                        // Example: three matching events give one list action carrying the place
                        // title and their three ids, in the place's item order.
                        ActionViewModel listAction = navigationActions.contentDateAction( "list" , title , "event" , ids );
                        action = listAction;
                    }
                }
                return action;
            }
        }

        // Reached only when no loaded entity has the snippet's place id, so callers get an
        // exception rather than a null action.
        throw new NoSuchElementException( "Collection contains no element matching the predicate." );
    }

}

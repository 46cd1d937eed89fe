/*
 * Builds the option menu for a place from settings flags and from what the place's data supports.
 * Entries are appended in a fixed order (share, map, room, floor, route), each only when its check
 * passes, so the list can be empty. The map, room and floor entries hand a view model from
 * PlaceImageResolver to showFavoritesFromComponent, while share and route call back into the place
 * fragment.
 */
package biz.i20.alridor.chat.options.menu;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.place.model.PlaceImageResolver;
import biz.i20.alridor.engine.component.view.screens.place.entity.PlaceEntityFragment;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class PlaceOptionsProvider extends BaseOptionsProvider<Place> {

    /**
     * This fragment is the target of the share and route actions and also the component that shows
     * the map, room and floor views.
     */
    private final PlaceEntityFragment component;

    public PlaceOptionsProvider(PlaceEntityFragment component) {
        this.component = component;
    }

    /**
     * Reads the setting on each call, so a change takes effect the next time the menu is built.
     */
    private final boolean isShareEnabled() {
        return SettingsManager.Companion.getInstance().isShowShareOnPlaceScreenEnabled();
    }

    private final boolean isRouteEnabled() {
        return SettingsManager.Companion.getInstance().isShowRouteOnPlaceScreen();
    }

    /**
     * Both coordinates must be present; a place with a latitude but a null longitude gets no route
     * entry.
     */
    private final boolean hasLocation(Place place) {
        return (
                place.getNullableLatitude() != null &&
                        place.getNullableLongitude() != null
        );
    }

    @Override
    public List<ActionItem> createOptions(Component c, EntityWrapper entity) {
        // Wraps the raw entity in a Place before building the list.
        return createPlaceOptions(
                c,
                new Place(entity)
        );
    }

    public List<ActionItem> createPlaceOptions(
            Component c,
            Place place
    ) {
        // A mutable list is used because every entry is optional and is added in order.
        List<ActionItem> liste = new ArrayList<>();

        if (isShareEnabled()) {
            liste.add(new ActionItem(
                    ViewIds.option_place_share,
                    DrawableIds.ic_share_standart,
                    c.getString(StringIds.share),
                    () -> {
                        component.sharePlace();
                        return Unit.INSTANCE;
                    }
            ));
        }

        PlaceImageResolver placeImageResolver = PlaceImageResolver.instance;








        /* OPEN PLACE ON MAP IF HAS MAP */
        ActionViewModel placeOnMapWrapper = placeImageResolver.fromCoordinates(
                place
        );

        // A null view model from fromCoordinates leaves the map entry out; the same null check
        // gates the room and floor entries below.
        if (placeOnMapWrapper != null) {
            liste.add(new ActionItem(
                    ViewIds.option_place_map,
                    DrawableIds.ic_google_map_marker_stroked,
                    c.getString(StringIds.place_option_to_map),
                    () -> {
                        FavoritesKt.showFavoritesFromComponent(placeOnMapWrapper, component);
                        return Unit.INSTANCE;
                    }
            ));
        }

        /* OPEN ON ROOM */
        ActionViewModel openRoomWrapper = placeImageResolver.fromImage(
                place
        );

        if (openRoomWrapper != null) {
            liste.add(new ActionItem(
                    ViewIds.option_place_indoor2,
                    DrawableIds.indoor_menu2,
                    c.getString(StringIds.place_option_on_room),
                    () -> {
                        FavoritesKt.showFavoritesFromComponent(openRoomWrapper, component);
                        return Unit.INSTANCE;
                    }
            ));
        }

        /* OPEN ON FLOOR */
        ActionViewModel openFloorWrapper = placeImageResolver.fromFloor(
                        place
        );

        if (openFloorWrapper != null) {
            liste.add(new ActionItem(
                    ViewIds.option_place_indoor,
                    DrawableIds.indoor_menu,
                    c.getString(StringIds.place_option_on_floor),
                    () -> {
                        FavoritesKt.showFavoritesFromComponent(openFloorWrapper, component);
                        return Unit.INSTANCE;
                    }
            ));
        }

        /* MAKE A ROUTE TO PLACE */
        if (isRouteEnabled() && hasLocation(place)) {
            // The route entry needs both the setting and coordinates, unlike the map entry, which
            // depends only on the resolver result.
            liste.add(new ActionItem(
                    ViewIds.option_place_route,
                    DrawableIds.ic_route,
                    c.getString(StringIds.component_place_entity_make_route),
                    () -> {
                        component.openMap();
                        return Unit.INSTANCE;
                    }
            ));
        }

        // Returns the list in insertion order; with every setting off and no resolver results it
        // is empty.
        return liste;
    }


}

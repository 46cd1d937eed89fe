/*
 * Turns database entity wrappers into GeoMapPlace objects for the contest map. mapEntities rejects
 * null arguments and then sends each entity through mapEntity, keeping the list order. mapEntity
 * wraps the entity in a Place model and reads its events, grouped schedule, phone entries,
 * coordinates, comment and marker from it. Tags are the exception: they come from the tag manager
 * under the place's id. The class keeps no mutable state, only its single instance.
 */
package biz.i20.alridor.contest.map;

import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.session.AppTagManager;
import biz.i20.data.database.wrapper.EntityWrapper;
import app.map.marker.MarkerKey;
import geomap.model.GeoMapEvent;
import geomap.model.PhoneNumber;
import geomap.model.GeoMapPlace;
import app.map.hours.OpeningHour;
import app.map.hours.OpeningHours;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mit dem Contest Mapper können beliebige Places in passende
 * Place Objekte für den Contest umgewandelt werden.
 */
public final class ContestMapper {
    /**
     * The constructor is private, so this is the only instance, and mapEntities calls through it.
     */
    public static final ContestMapper instance = new ContestMapper();

    private ContestMapper() {
    }

    private GeoMapPlace mapEntity(EntityWrapper entity, AppTagManager tagManager) {

        final biz.i20.alridor.place.model.Place place = new biz.i20.alridor.place.model.Place(entity);
        final int id = place.getId();

        // Each entity that findEntitiesByType returns for "event" and "contest" becomes a
        // GeoMapEvent. Start and end may be null, and the favorite flag comes from FavoritesKt.
        final List<GeoMapEvent> events = place.findEntitiesByType("event","contest").stream().map(anEvent ->
                new GeoMapEvent(
                        anEvent.getId(),
                        anEvent.getString("name"),
                        anEvent.getDateTimeOrNull("dateStart"),
                        anEvent.getDateTimeOrNull("dateEnd"),
                        FavoritesKt.isFavorite(anEvent)
                )
        ).collect(Collectors.toList());

        // Each schedule group becomes one OpeningHours, with the group's entries kept in their
        // order.
        final List<OpeningHours> openingHours = place.getGroupedSchedule().stream().map(group ->
                new OpeningHours(
                        group.getPlaces().stream().map(hour ->
                                new OpeningHour(hour.getDayName(), hour.getDayNumber(), hour.getStartTime(), hour.getEndTime())
                        ).collect(Collectors.toList())
                )
        ).collect(Collectors.toList());

        final String name = place.getName();
        // Tags are looked up in the tag manager by "place" and this id, not read from the entity.
        final Set<String> tags = tagManager.getTagSet("place",id,"tags");
        final String info = place.getInfo();
        final String address = place.getAddress();
        // Each item of place.getTags() gives one PhoneNumber from its phone and comment.
        final List<PhoneNumber> phoneNumbers = place.getTags().stream().map(it ->
                new PhoneNumber(
                        it.getPhone(),
                        it.getComment()
                )
        ).collect(Collectors.toList());
        final double longitude = place.getLongitude();
        final double latitude = place.getLatitude();
        final String comment = place.getComment();
        final MarkerKey marker = place.getCustomMarker();

        // The arguments are positional and must follow GeoMapPlace's constructor order: comment
        // comes before phoneNumbers, and longitude comes before latitude.
        return new GeoMapPlace(
                id,
                name,
                info,
                address,
                comment,
                phoneNumbers,
                openingHours,
                tags,
                longitude,
                latitude,
                events,
                marker
        );
    }

    public final List<GeoMapPlace> mapEntities(
            AppTagManager tm,
            List<EntityWrapper> entities
    )
    {
        Intrinsics.checkParameterIsNotNull(tm, "tm");
        Intrinsics.checkParameterIsNotNull(entities, "entities");
        // The result has one place per entity in the same order, and an empty input gives an empty
        // list.
        return entities.stream()
                .map(entity -> instance.mapEntity(entity, tm))
                .collect(Collectors.toList());
    }
}

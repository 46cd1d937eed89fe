/*
 * Holds the editable state of an event in the workshop editor: title, description, comment,
 * places, user groups keyed by role, an optional date and a text format, together with the Event
 * it was read from. The nested factory builds an instance from an Event, or a blank one when there
 * is no usable event, by reading the event's "place" entities and matching its "user" links to the
 * roles known to SettingsManager. isValid decides whether the model may be saved, buildEntities
 * turns places and user groups back into Relationship links, and equals compares every field so
 * callers can tell an edited instance from its starting state.
 */
package biz.i20.alridor.eventworkshop.model;

import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.user.rel.model.UserRelGroup;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Event;
import biz.i20.data.database.catalog.TextFormat;

import app.user.model.Relationship;
import app.user.model.Role;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventWorkshopVm {
    public static final Companion factory = new Companion();

    private final Event event;
    private @NotNull
    String title;
    private @NotNull
    String description;
    private @NotNull
    String comment;
    private @NotNull
    List<? extends Place> places;
    private @NotNull
    List<UserRelGroup> userGroups;
    /**
     * Null for events whose kind is non-empty; isValid treats a null date as valid.
     */
    private @Nullable
    WorkshopEventDate date;
    private @NotNull
    TextFormat format;

    /**
     * Kotlin runtime checks throw NullPointerException for every null argument except date; the
     * lists are stored as given, without copying, so later changes to them by the caller also
     * change this object's equals and hashCode.
     */
    public EventWorkshopVm(@NotNull Event event, @NotNull String title,
                           @NotNull String description, @NotNull String comment,
                           @NotNull List<? extends Place> places,
                           @NotNull List<UserRelGroup> userGroups,
                           @Nullable WorkshopEventDate date,
                           @NotNull TextFormat format) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(comment, "comment");
        Intrinsics.checkNotNullParameter(places, "places");
        Intrinsics.checkNotNullParameter(userGroups, "userGroups");
        Intrinsics.checkNotNullParameter(format, "format");
        this.event = event;
        this.title = title;
        this.description = description;
        this.comment = comment;
        this.places = places;
        this.userGroups = userGroups;
        this.date = date;
        this.format = format;
    }

    @NotNull
    public final Event getEvent() {
        return event;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    /**
     * Title, description, comment, places and userGroups can be replaced after construction;
     * event, date and format cannot, though the date object's own fields have setters.
     */
    public final void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    public final void setDescription(@NotNull String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    @NotNull
    public final String getComment() {
        return comment;
    }

    public final void setComment(@NotNull String comment) {
        Intrinsics.checkNotNullParameter(comment, "<set-?>");
        this.comment = comment;
    }

    @NotNull
    public final List<Place> getPlaces() {
        return (List<Place>) places;
    }

    public final void setPlaces(@NotNull List<? extends Place> places) {
        Intrinsics.checkNotNullParameter(places, "<set-?>");
        this.places = places;
    }

    @NotNull
    public final List<UserRelGroup> getUserGroups() {
        return userGroups;
    }

    public final void setUserGroups(@NotNull List<UserRelGroup> userGroups) {
        Intrinsics.checkNotNullParameter(userGroups, "<set-?>");
        this.userGroups = userGroups;
    }

    @Nullable
    public final WorkshopEventDate getDate() {
        return date;
    }

    @NotNull
    public final TextFormat getFormat() {
        return format;
    }

    /**
     * Title must be non-blank and at most 255 characters, and comment at most 255 characters,
     * possibly empty; description is not checked; a date, when present, must pass its own isValid.
     * Example: title "  " fails even with a valid date, while title "Kickoff" with an empty
     * comment and a null date passes.
     */
    public final boolean isValid() {
        return !StringsKt.isBlank(title) && title.length() <= 255 && comment.length() <= 255 &&
                (date == null || date.isValid());
    }

    @NotNull
    public final List<Relationship> buildEntities() {
        // Collects each place's id in list order, e.g. places with ids 4 and 9 give [4, 9], which
        // become the links of a single "place" relationship.
        Collection placeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(places, 10));
        for (Place place : places) {
            placeIds.add(place.getId());
        }
        List links = CollectionsKt.toMutableList(placeIds);
        Relationship placeLink = new Relationship("place", "place", links);
        // With no places the place relationship is dropped rather than returned with an empty link
        // list.
        if (places.isEmpty()) {
            placeLink = null;
        }

        Collection userGroupLinks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(userGroups, 10));
        for (UserRelGroup userGroup : userGroups) {
            // Each group becomes one "user" relationship named after its role, using the display
            // name or, when that is blank, the machine name, with the group's users as links.
            Role role = userGroup.getRole();
            String roleName = role.getName();
            if (StringsKt.isBlank(roleName)) {
                roleName = null;
            }
            if (roleName == null) {
                roleName = role.getMachineName();
            }
            userGroupLinks.add(new Relationship("user", roleName, CollectionsKt.toMutableList(userGroup.getUsers())));
        }

        // User relationships come first, in group order, and the place relationship, if any, comes
        // last; two groups and three places give three relationships.
        return CollectionsKt.plus(userGroupLinks, CollectionsKt.listOfNotNull(placeLink));
    }

    /**
     * Compares all eight fields, lists element by element, so changing any single field makes an
     * instance unequal to one built from the same event.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof EventWorkshopVm) {
                EventWorkshopVm other = (EventWorkshopVm)obj;
                if (Intrinsics.areEqual(this.event, other.event) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.comment, other.comment) && Intrinsics.areEqual(this.places, other.places) && Intrinsics.areEqual(this.userGroups, other.userGroups) && Intrinsics.areEqual(this.date, other.date) && Intrinsics.areEqual(this.format, other.format)) {
                    return true;
                }
            }

            return false;
        }
    }

    @NotNull
    public String toString() {
        return "EventWorkshopVm(event=" + this.event + ", title=" + this.title + ", description=" + this.description + ", comment=" + this.comment + ", places=" + this.places + ", userGroups=" + this.userGroups + ", date=" + this.date + ", format=" + this.format + ")";
    }

    public int hashCode() {
        // Folds the same eight fields as equals with the multiplier 31, so equal instances get
        // equal hash codes.
        int result = (this.event != null ? this.event.hashCode() : 0) * 31;
        result = (result + (this.title != null ? this.title.hashCode() : 0)) * 31;
        result = (result + (this.description != null ? this.description.hashCode() : 0)) * 31;
        result = (result + (this.comment != null ? this.comment.hashCode() : 0)) * 31;
        result = (result + (this.places != null ? this.places.hashCode() : 0)) * 31;
        result = (result + (this.userGroups != null ? this.userGroups.hashCode() : 0)) * 31;
        result = (result + (this.date != null ? this.date.hashCode() : 0)) * 31;
        return result + (this.format != null ? this.format.hashCode() : 0);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds a blank model around a new Event: empty texts and lists, plain text format, and a
         * default date that starts at the next quarter hour and lasts 30 minutes.
         */
        private final EventWorkshopVm createEmpty() {
            Event event = new Event(new EntityWrapper(null, 1, null));
            String title = "";
            String description = "";
            String comment = "";
            List places = new ArrayList();
            List userGroups = new ArrayList();
            WorkshopEventDate date = WorkshopEventDate.Companion.createDefault();
            TextFormat format = TextFormat.PLAIN_TEXT;
            return new EventWorkshopVm(event, title, description, comment, places, userGroups, date, format);
        }

        /**
         * Title comes from the event's name, description from its info and comment from its
         * comment; each "place" entity is wrapped as a Place in the order returned, and the date
         * and format are also read from the event.
         */
        public final EventWorkshopVm fromEvent(Event event) {
            String title = event.getName();
            String description = event.getInfo();
            String comment = event.getComment();
            Iterable entities = event.findEntitiesByType("place");
            List<Place> places = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
            for (EntityWrapper entity : (Iterable<EntityWrapper>) entities) {
                places.add(new Place(entity));
            }

            List<UserRelGroup> userGroups = this.loadUserGroups(event);
            WorkshopEventDate date = WorkshopEventDate.Companion.fromEvent(event);
            TextFormat format = event.getFormat();
            return new EventWorkshopVm(event, title, description, comment, places, userGroups, date, format);
        }

        private final List<UserRelGroup> loadUserGroups(Event event) {
            Iterable availableUserRoles = ((SettingsManager) SettingsManager.Companion.getInstance()).getRoles();

            // Each key is compared against role names below; each value holds the user entities
            // linked under that key.
            Map<String, List<EntityWrapper>> entriesByRole = event.getEntity()
                    .groupLinksByType("user");

            List<UserRelGroup> groups = new ArrayList<>();
            for (Map.Entry<String, List<EntityWrapper>> entry : entriesByRole.entrySet()) {

                String usersRoleName = entry.getKey();
                List<EntityWrapper> usersWithRole = entry.getValue();

                Collection uidList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(usersWithRole, 10));
                for (EntityWrapper user : usersWithRole) {
                    uidList.add(user.getId());
                }
                // Ids are collected into a HashSet, so a user linked twice under one key appears
                // only once and the order is not kept.
                HashSet uids = CollectionsKt.toHashSet(uidList);

                // Match the role by machine name or display name, ignoring case.
                Role findRole = null;
                for (Object candidate : availableUserRoles) {
                    Role role = (Role) candidate;
                    if (StringsKt.equals(role.getMachineName(), usersRoleName, true)
                            || StringsKt.equals(role.getName(), usersRoleName, true)) {
                        findRole = role;
                        break;
                    }
                }

                // A key that matches no known role is dropped together with its users; e.g. the
                // key "Mentor" matches a role whose machine name is "mentor", but a key with no
                // such role gives no group.
                if (findRole != null) {
                    groups.add(new UserRelGroup(findRole, uids));
                }
            }
            return groups;
        }

        public final EventWorkshopVm fromEventOrEmpty(@Nullable Event event) {
            // A null event, or one whose id is 0 or below, gets the blank model; any other event
            // is read by fromEvent.
            EventWorkshopVm vm = event == null ? null : (event.getId() > 0 ? factory.fromEvent(event) : null);
            if (vm == null) {
                vm = createEmpty();
            }

            return vm;
        }
    }
}

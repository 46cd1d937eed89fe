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

import kotlin.c0.o_2;
import kotlin.h0.d.l_2;
import kotlin.o0.j_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Editable form state for an event; equality over all fields is what decides whether there are
 * unsaved changes.
 */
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
    private @Nullable
    WorkshopEventDate date;
    private @NotNull
    TextFormat format;

    public EventWorkshopVm(@NotNull Event event, @NotNull String title,
                           @NotNull String description, @NotNull String comment,
                           @NotNull List<? extends Place> places,
                           @NotNull List<UserRelGroup> userGroups,
                           @Nullable WorkshopEventDate date,
                           @NotNull TextFormat format) {
        l_2.g(event, "event");
        l_2.g(title, "title");
        l_2.g(description, "description");
        l_2.g(comment, "comment");
        l_2.g(places, "places");
        l_2.g(userGroups, "userGroups");
        l_2.g(format, "format");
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

    public final void setTitle(@NotNull String title) {
        l_2.g(title, "<set-?>");
        this.title = title;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    public final void setDescription(@NotNull String description) {
        l_2.g(description, "<set-?>");
        this.description = description;
    }

    @NotNull
    public final String getComment() {
        return comment;
    }

    public final void setComment(@NotNull String comment) {
        l_2.g(comment, "<set-?>");
        this.comment = comment;
    }

    @NotNull
    public final List<Place> getPlaces() {
        return (List<Place>) places;
    }

    public final void setPlaces(@NotNull List<? extends Place> places) {
        l_2.g(places, "<set-?>");
        this.places = places;
    }

    @NotNull
    public final List<UserRelGroup> getUserGroups() {
        return userGroups;
    }

    public final void setUserGroups(@NotNull List<UserRelGroup> userGroups) {
        l_2.g(userGroups, "<set-?>");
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

    public final boolean isValid() {
        // The title must not be blank, the title and comment are limited to 255 characters, and a
        // null date counts as valid.
        return !j_2.r(title) && title.length() <= 255 && comment.length() <= 255 &&
                (date == null || date.isValid());
    }

    @NotNull
    public final List<Relationship> buildEntities() {
        // Builds relationship links: one link per user group, plus one place link, which is added
        // only when places is non-empty.
        Collection placeIds = new ArrayList<>(o_2.p(places, 10));
        for (Place place : places) {
            placeIds.add(place.getId());
        }
        List links = o_2.L0(placeIds);
        Relationship placeLink = new Relationship("place", "place", links);
        if (places.isEmpty()) {
            placeLink = null;
        }

        Collection userGroupLinks = new ArrayList<>(o_2.p(userGroups, 10));
        for (UserRelGroup userGroup : userGroups) {
            Role role = userGroup.getRole();
            String roleName = role.getName();
            // A blank display name falls back to the role's machine name.
            if (j_2.r(roleName)) {
                roleName = null;
            }
            if (roleName == null) {
                roleName = role.getMachineName();
            }
            userGroupLinks.add(new Relationship("user", roleName, o_2.L0(userGroup.getUsers())));
        }

        // A null placeLink leaves nothing behind, so with no places the result holds only the user
        // links.
        return o_2.u0(userGroupLinks, o_2.j(placeLink));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof EventWorkshopVm) {
                EventWorkshopVm other = (EventWorkshopVm)obj;
                if (l_2.c(this.event, other.event) && l_2.c(this.title, other.title) && l_2.c(this.description, other.description) && l_2.c(this.comment, other.comment) && l_2.c(this.places, other.places) && l_2.c(this.userGroups, other.userGroups) && l_2.c(this.date, other.date) && l_2.c(this.format, other.format)) {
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

    /**
     * Kept consistent with equals over the same eight fields.
     */
    public int hashCode() {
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

        private final EventWorkshopVm createEmpty() {
            // Placeholder event for a new draft; it has no stored id.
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

        private final EventWorkshopVm fromEvent(Event event) {
            String title = event.getName();
            String description = event.getInfo();
            String comment = event.getComment();
            Iterable entities = event.findEntitiesByType("place");
            List<Place> places = new ArrayList<>(o_2.p(entities, 10));
            for (EntityWrapper entity : (Iterable<EntityWrapper>) entities) {
                places.add(new Place(entity));
            }

            List<UserRelGroup> userGroups = this.loadUserGroups(event);
            WorkshopEventDate date = WorkshopEventDate.Companion.fromEvent(event);
            TextFormat format = event.getFormat();
            return new EventWorkshopVm(event, title, description, comment, places, userGroups, date, format);
        }

        /**
         * Groups the event's linked users by role key and keeps only the groups whose key matches
         * a configured role.
         */
        private final List<UserRelGroup> loadUserGroups(Event event) {
            Iterable availableUserRoles = ((SettingsManager) SettingsManager.Companion.getInstance()).getRoles();

            Map<String, List<EntityWrapper>> entriesByRole = event.getEntity()
                    .groupLinksByType("user");

            List<UserRelGroup> groups = new ArrayList<>();
            for (Map.Entry<String, List<EntityWrapper>> entry : entriesByRole.entrySet()) {

                String usersRoleName = entry.getKey();
                List<EntityWrapper> usersWithRole = entry.getValue();

                Collection uidList = new ArrayList<>(o_2.p(usersWithRole, 10));
                for (EntityWrapper user : usersWithRole) {
                    uidList.add(user.getIdentifier());
                }
                // Duplicate user identifiers under one role collapse into a single entry.
                HashSet uids = o_2.H0(uidList);

                // Match the role by machine name or display name, ignoring case.
                Role findRole = null;
                for (Object candidate : availableUserRoles) {
                    Role role = (Role) candidate;
                    if (j_2.p(role.getMachineName(), usersRoleName, true)
                            || j_2.p(role.getName(), usersRoleName, true)) {
                        findRole = role;
                        break;
                    }
                }

                // Users whose role key matches no configured role are dropped without a warning.
                if (findRole != null) {
                    groups.add(new UserRelGroup(findRole, uids));
                }
            }
            return groups;
        }

        public final EventWorkshopVm fromEventOrEmpty(@Nullable Event event) {
            // A null event or an id of zero or less gives an empty draft with a default date.
            EventWorkshopVm vm = event == null ? null : (event.getId() > 0 ? factory.fromEvent(event) : null);
            if (vm == null) {
                vm = createEmpty();
            }

            return vm;
        }
    }
}

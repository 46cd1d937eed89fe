/*
 * Builds an immutable display item for a schedule section: the companion's fromSection reads the
 * section's entity and fills each field through private helpers that join place names, decide
 * whether the item opens, and format the time text. The item only holds the values it was given,
 * so every rule about what a section shows lives in the companion. Place names, time text and the
 * clickable flag depend on linked entities, a permission check and the parent component at the
 * moment fromSection is called.
 */
package biz.i20.alridor.a0.c.b.x1.j.section;

import android.content.Context;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.eventtext.EventTimeFormatter;
import biz.i20.alridor.eventtext.ListMarker;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Schedule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class SectionItem {
    public static final Companion companion = new Companion(null);
    /**
     * Filled by fromSection with the section entity's id.
     */
    private final Integer count;
    private final boolean clickable;
    private final boolean event;
    private final boolean local;
    private final String name;
    private final String place;
    private final String time;

    public SectionItem(String name, String placeStr, boolean clickable, Integer count, boolean event, boolean isLocal, String time) {
        this.name = name;
        this.place = placeStr;
        this.clickable = clickable;
        this.count = count;
        this.event = event;
        this.local = isLocal;
        this.time = time;
    }

    public final boolean isEvent() {
        return this.event;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isClickable() {
        return this.clickable;
    }

    public final String getPlace() {
        return this.place;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final String getTime() {
        return this.time;
    }

    public final boolean isLocal() {
        return this.local;
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the section's own place names, or, failing those, names taken from places of its
         * linked events and contests, joined into one line.
         */
        private final String joinPlaceNames(EntityWrapper sectionEntity) {
            EntityWrapper entity = sectionEntity;
            List places = entity.getItemsOfType("place");
            List<EntityWrapper> linkedEvents = entity.getItemsOfTypes("event", "contest");
            List list;
            // Own places are used when there are any, and also when there are no linked events, in
            // which case the empty place list gives an empty string.
            if ((!places.isEmpty()) || !(!linkedEvents.isEmpty())) {
                list = places;
            } else {
                // Without own places, use at most two places of the linked events
                ArrayList<EntityWrapper> eventsWithPlaces = new ArrayList<>();
                for (EntityWrapper it : linkedEvents) {
                    if (it.hasLinkOfAnyType("place")) {
                        eventsWithPlaces.add(it);
                    }
                }
                ArrayList allPlacesInEvents = new ArrayList();
                for (EntityWrapper linkedPlaces : eventsWithPlaces) {
                    CollectionsKt.addAll(allPlacesInEvents, linkedPlaces.getItemsOfType("place"));
                }
                // Only the first two places are kept across all events, e.g. events with places
                // [A, B] and [C] yield "A | B".
                list = CollectionsKt.take(allPlacesInEvents, 2);
            }
            List placeList = list;
            Iterable iterable = placeList;
            // For a List the size is used as capacity, so the 10 fallback does not apply here.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object place : iterable) {
                arrayList.add(((EntityWrapper) place).getString("name"));
            }
            iterable = (List) arrayList;
            Collection nonBlankNames = new ArrayList();
            for (Object placeName : iterable) {
                // Blank names are dropped so they leave no empty slot between separators, e.g.
                // "Hall" and " " give "Hall".
                if (!StringsKt.isBlank((String) placeName)) {
                    nonBlankNames.add(placeName);
                }
            }
            // A limit of -1 means no truncation, so the "..." marker is never appended.
            return CollectionsKt.joinToString((List) nonBlankNames, " | ", "", "", -1, "...", null);
        }

        private final String formatTime(Schedule schedule, Component originComponent) {
            // When the permission check allows "hideTimeOnSection", the item gets no time text at
            // all.
            if (PermissionChecker.INSTANCE.canUseFunctionFor(schedule.getEntity(), "hideTimeOnSection")) {
                return null;
            }
            EventTimeFormatter eventTimeFormatter = new EventTimeFormatter(originComponent, schedule.getEntity());
            // Without an origin component, the formatter still needs a context, so the app-wide
            // one is used.
            Context appContext = originComponent != null ? originComponent.getContext() : (Context) null;
            if (appContext == null) {
                appContext = ZalveroViewsKt.getAppContext();
            }
            return eventTimeFormatter.getTimeText(appContext);
        }

        private final boolean isClickable(Schedule section, Component parent) {
            // The parent check only runs when the section has the "event" type, so a non-event
            // section is never clickable whatever its parent.
            Function0 hasEventLink = () -> section.hasType("event");
            Function0 canOpen = () -> !(parent instanceof ListMarker);

            if ((Boolean) hasEventLink.invoke()) {
                if ((Boolean) canOpen.invoke()) {
                    return true;
                }
            }
            return false;
        }

        public final SectionItem fromSection(Schedule section, Component c) {
            EntityWrapper sectionEntityWrapper = section.getEntity();
            // The event flag accepts "event" or "contest", while clickability needs "event"; the
            // local flag comes from the formatter's expiry check.
            return new SectionItem(
                    section.getName(),
                    joinPlaceNames(sectionEntityWrapper),
                    isClickable(section, c),
                    sectionEntityWrapper.getEntityId(),
                    section.hasType("event") || section.hasType("contest"),
                    new EventTimeFormatter(c, section.getEntity()).isExpired(),
                    formatTime(section, c)
            );
        }
    }
}

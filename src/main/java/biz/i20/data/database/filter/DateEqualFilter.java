/*
 * Keeps entities that fall on one calendar date. DateInitializer reads the date from the "value"
 * setting on the first call to getDate(), and the Lazy keeps it for the life of the filter.
 * Sections match through their event and contest items. Other entities are checked by
 * EventMatcher. The Factory builds a filter from a LocalDate by storing a number under "value".
 */
package biz.i20.data.database.filter;

import app.calendar.events.EventMatcher;
import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/**
 * Filters entities based on exact date match.
 *
 * A section matches when one of its events or contests matches.
 */
public final class DateEqualFilter extends Filter {
    public static final Factory FACTORY = new Factory(null);
    /**
     * Because the Lazy caches its first result, later changes to "value" are not seen by
     * getDate().
     */
    private final Lazy date$delegate = LazyKt.lazy(new DateInitializer());

    public DateEqualFilter() {
        // Mask 1 marks the settings as omitted, so the filter gets null settings.
        this(null, 1, null);
    }

    public DateEqualFilter(FilterSettings filterSettings) {
        super(filterSettings, "date_equal");
    }

    /**
     * Bit 0 of mask set means the settings argument was omitted, so null is passed on.
     */
    public DateEqualFilter(FilterSettings filterSettings, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : filterSettings);
    }

    /**
     * This works together with matchesContest. A section nested in a section is checked through
     * its own items in the same way, so the check recurses down to non-section entities.
     */
    private final boolean matchesDate(EntityWrapper entity, LocalDate date) {
        if (entity.isType("section")) {
            return matchesContest(entity, date);
        }
        return EventMatcher.instance.matchesDate(entity, date);
    }

    private final boolean matchesContest(EntityWrapper entity, LocalDate date) {
        boolean z;
        // When the section has no event or contest items, the result is false, so an empty section
        // never matches.
        List<EntityWrapper> events = entity.getItemsOfTypes("event", "contest");

        if (!(events instanceof Collection) || !events.isEmpty()) {
            z = false;
            for (EntityWrapper entityWrapper : events) {
                if (matchesDate(entityWrapper, date)) {
                    z = true;
                    break;
                }
            }
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        Intrinsics.checkParameterIsNotNull(entities, "entities");
        List<EntityWrapper> arrayList = new ArrayList<>();

        for (EntityWrapper obj : entities) {
            // getDate() is called for each entity, but after the first call it returns the cached
            // date.
            if (matchesDate((EntityWrapper) obj, getDate())) {
                arrayList.add(obj);
            }
        }

        return arrayList;
    }

    public final LocalDate getDate() {
        return (LocalDate) this.date$delegate.getValue();
    }

    @Override
    public String toString() {
        // LocalDate.toString gives the ISO-8601 yyyy-MM-dd form.
        String calendarDate = getDate().toString();
        Intrinsics.checkExpressionValueIsNotNull(calendarDate, "date.toString()");
        return calendarDate;
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Combines the date with LocalTime.MIN and turns that into an instant using the system
         * zone's offset at that local date-time. The result is stored through ofEpochMillis, so
         * the filter depends on the zone in effect when it is created.
         */
        public final DateEqualFilter create(LocalDate date) {
            Intrinsics.checkParameterIsNotNull(date, "date");
            LocalDateTime dateTime = LocalDateTime.of(date, LocalTime.MIN);
            ZoneId zone = ZoneId.systemDefault();
            Intrinsics.checkExpressionValueIsNotNull(zone, "ZoneId.systemDefault()");
            // The offset is taken from the system zone's rules at that local start of day, so it
            // follows any offset change in effect on that date.
            Instant instant = dateTime.toInstant(zone.getRules().getOffset(dateTime));
            Intrinsics.checkExpressionValueIsNotNull(instant, "dateTime.toInstant(rules.getOffset(dateTime))");

            // The number passed on is the whole-second count of that instant, and it becomes the
            // stored "value".
            return ofEpochMillis(instant.getEpochSecond());
        }

        public final DateEqualFilter ofEpochMillis(long millis) {
            DateEqualFilter filter = new DateEqualFilter(null);
            // The number goes under "value", the key that DateInitializer reads through
            // getDateTime.
            filter.putValue("value", millis);
            return filter;
        }
    }

    final class DateInitializer extends Lambda<LocalDate> implements Function0<LocalDate> {
        DateInitializer() {
            super(0);
        }

        @Override
        public final LocalDate invoke() {
            // How the stored number becomes a date-time is decided by getDateTime in Filter. Only
            // the date part is kept here.
            return DateEqualFilter.this.getDateTime("value").toLocalDate();
        }
    }
}

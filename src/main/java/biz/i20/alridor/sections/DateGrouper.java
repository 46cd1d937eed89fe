/*
 * Splits a list of entities into sections by the calendar day of their dateStart, newest day
 * first, each with a text header. Entities are bucketed in a LinkedHashMap keyed by LocalDate, the
 * buckets are sorted with DateDescendingComparator, and each becomes an EntityGroup. Entities
 * without a start date form a final group with no header.
 */
package biz.i20.alridor.sections;

import android.content.Context;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;
import biz.i20.alridor.util.extensions.DateUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

/**
 * Groups a list of items by date, adding date items to section headers.
 */
public final class DateGrouper implements GroupingStrategy {
    private final Context context;
    private final boolean showRelativeDates;
    /**
     * Day without leading zero, full month name and four-digit year; month names follow the
     * formatter's default locale.
     */
    private static final org.threeten.bp.format.DateTimeFormatter DATE_FORMAT = org.threeten.bp.format.DateTimeFormatter.ofPattern("d MMMM yyyy");

    /**
     * Create a new instance that works with dates relative to the current date.
     *
     * @param ctx   the context
     * @param showRelativeDates whether or not to show relative dates (eg tomorrow, today, yesterday)
     */
    public DateGrouper(final Context ctx, boolean showRelativeDates) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.context = ctx;
        this.showRelativeDates = showRelativeDates;
    }

    private final LocalDate dateStartOf(final EntityWrapper entity) {
        LocalDateTime dateStart = entity.getDateTimeOrNull("dateStart");
        // Null when the entity has no dateStart, which places it in the null-keyed group.
        return dateStart != null ? dateStart.toLocalDate() : null;
    }

    private final TextModel headerFor(final LocalDate date) {
        String dateText;
        // Relative labels are tried in the order today, yesterday, tomorrow; any other date, or
        // every date when showRelativeDates is false, gets the formatted text.
        if (showRelativeDates && DateUtilsKt.isToday(date)) {
            dateText = context.getString(StringIds.today);
        } else if (showRelativeDates && DateUtilsKt.isYesterday(date)) {
            dateText = context.getString(StringIds.yesterday);
        } else if (showRelativeDates && DateUtilsKt.isTomorrow(date)) {
            dateText = context.getString(StringIds.tomorrow);
        } else {
            LocalDate calendarDate = date;
            dateText = DATE_FORMAT.format(calendarDate);
        }
        // The header is built from the chosen text and the dark divider colour.
        return new TextModel(dateText, null, null, null, null, Integer.valueOf(ColorIds.divider_dark), null, null, null, null, null, 2014, null);
    }

    @Override
    public List<EntityGroup> group(final List<EntityWrapper> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Map dates = new LinkedHashMap();

        for (Object element$iv : data) {
            LocalDate it = dateStartOf((EntityWrapper) element$iv);
            // Entities keep their input order within a day, since each is appended to its day's
            // list as it is met.
            List list = (List) dates.get(it);
            if (list == null) {
                list = new ArrayList();
                dates.put(it, list);
            }
            list.add(element$iv);
        }

        // Sorting the entries keeps each day's list attached to its key; the null-day group ends
        // up last.
        Iterable dateEntries = CollectionsKt.sortedWith(dates.entrySet(), new DateDescendingComparator());

        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(dateEntries, 10));

        for (Object element$iv : dateEntries) {
            Map.Entry group = (Map.Entry) element$iv;
            LocalDate date = (LocalDate) group.getKey();
            List entries = (List) group.getValue();
            TextModel header = null;
            // A group whose day is null gets no header, so its entities appear without a section
            // title.
            if (date != null) {
                header = headerFor(date);
            }
            result.add(new EntityGroup(header, entries));
        }

        return result;
    }

}

/*
 * Builds the date list for DateHolder from timestamps kept in the settings.
 */
package biz.i20.alridor.workshop.dates;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import biz.i20.alridor.settings.SettingsManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

final class DateListLoader extends Lambda<List<? extends ZonedDateTime>> implements Function0<List<? extends ZonedDateTime>> {
    public static final DateListLoader instance = new DateListLoader();

    DateListLoader() {
        super(0);
    }

    // Turns the stored epoch timestamps into dates in the device's time zone
    @Override
    public final List<ZonedDateTime> invoke() {
        ZoneId zone = ZoneId.systemDefault();
        Iterable timestamps = ((SettingsManager) SettingsManager.Companion.getInstance()).getDateTimestamps();
        // collectionSizeOrDefault sizes the list to the source's size when it is a Collection, and
        // to 10 otherwise.
        Collection dates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(timestamps, 10));
        for (Number timestamp : (Iterable<Number>) timestamps) {
            // Timestamps are read as whole seconds since the epoch; for example, 86400 becomes
            // 1970-01-02T00:00 in a UTC zone.
            dates.add(Instant.ofEpochSecond(timestamp.longValue()).atZone(zone));
        }
        // Sorted in natural order, earliest instant first; an empty setting gives an empty list.
        return CollectionsKt.sorted(dates);
    }
}

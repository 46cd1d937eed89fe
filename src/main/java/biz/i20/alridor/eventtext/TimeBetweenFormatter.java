/*
 * Turns the gap between two times into short localized text. between splits the absolute duration
 * into whole days plus the hours, minutes and seconds left over, and stores them in a ChronoUnit
 * map wrapped by TimeBetween. formatRange shows either days alone or hours and minutes, drops zero
 * amounts, turns each amount into a plural string through formatAmount, and joins the results with
 * spaces. One shared instance is exposed, and the class keeps no state.
 */
package biz.i20.alridor.eventtext;

import android.content.Context;
import android.content.res.Resources;

import biz.alridor.ids.ZalveroStrings;
import biz.i20.alridor.eventtext.EventTimeFormatter.ChronoUnitToAmount;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

import org.threeten.bp.Duration;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;

public final class TimeBetweenFormatter {
    /**
     * This is the only instance, because the constructor is private.
     */
    public static final TimeBetweenFormatter instance = new TimeBetweenFormatter();

    private TimeBetweenFormatter() {
    }

    public final TimeBetween between(Temporal first, Temporal second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        Duration period = Duration.between(first, second);
        // abs makes the result independent of argument order, so between(a, b) and between(b, a)
        // give the same amounts.
        period = period.abs();

        // Each unit holds the remainder left by the larger units. Example: 93930 seconds gives
        // DAYS 1, HOURS 26 % 24 = 2, MINUTES 1565 % 60 = 5 and SECONDS 30. All four keys are
        // always present.
        Map map = MapsKt.mapOf(TuplesKt.to(ChronoUnit.DAYS, (int)period.toDays()), TuplesKt.to(ChronoUnit.HOURS, (int)period.toHours() % 24), TuplesKt.to(ChronoUnit.MINUTES, (int)period.toMinutes() % 60), TuplesKt.to(ChronoUnit.SECONDS, (int)(period.getSeconds() % 60) % 1000));
        return new TimeBetween(map);
    }

    /**
     * Chooses the plural resource by unit. The amount both selects the plural form and fills the
     * format argument. Units other than the four handled here give null, and formatRange skips a
     * null result.
     */
    public final String formatAmount(Context ctx, ChronoUnitToAmount chronoUnitToAmount) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(chronoUnitToAmount, "chronoUnitToAmount");
        Resources res = ctx.getResources();
        final int amount = chronoUnitToAmount.getAmount();
        ChronoUnit chronoUnit = chronoUnitToAmount.getChronoUnit();
        String quantityString;
        switch(chronoUnit) {
            case SECONDS:
                quantityString = res.getQuantityString(ZalveroStrings.starts_in_seconds, amount, new Object[]{amount});
                break;
            case MINUTES:
                quantityString = res.getQuantityString(ZalveroStrings.starts_in_minutes, amount, new Object[]{amount});
                break;
            case HOURS:
                quantityString = res.getQuantityString(ZalveroStrings.starts_in_hours, amount, new Object[]{amount});
                break;
            case DAYS:
                quantityString = res.getQuantityString(ZalveroStrings.starts_in_days, amount, new Object[]{amount});
                break;
            default:
                quantityString = null;
        }
        return quantityString;
    }

    public final String formatRange(Context ctx, ZonedDateTime start, ZonedDateTime end) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        String text;
        // Text is produced only when start is strictly before end. Equal or reversed times return
        // null, so callers must handle null.
        if (start.isBefore(end)) {
            TimeBetween timeBetween = this.between(start, end);
            Iterable<ChronoUnit> units;
            // From one whole day up, only days are shown. Example: 1 day 23 h shows just the day
            // amount. Below a day, hours and minutes are shown and seconds never are.
            if (timeBetween.getDays() > 0) {
                units = CollectionsKt.listOf(ChronoUnit.DAYS);
            } else {
                final ChronoUnit[] arr = new ChronoUnit[]{ChronoUnit.HOURS, ChronoUnit.MINUTES};
                units = CollectionsKt.listOf(arr);
            }

            // The capacity is the unit count, or 10 when the units are not a collection.
            final Collection<ChronoUnitToAmount> amounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(units, 10));

            for (final ChronoUnit unit : units) {
                // getValue throws on a missing key, but every map built by between holds all four
                // units.
                final ChronoUnitToAmount unitAmount = new ChronoUnitToAmount(unit, ((Number)MapsKt.getValue(timeBetween.getMap(), unit)).intValue());

                amounts.add(unitAmount);
            }

            final Collection<ChronoUnitToAmount> nonZeroAmounts = new ArrayList<>();

            for (final ChronoUnitToAmount it : amounts) {
                // Zero amounts are dropped. Example: 2 h 0 min gives only the hours string, and a
                // start 30 seconds before end gives no parts and an empty string.
                if (it.getAmount() > 0) {
                    nonZeroAmounts.add(it);
                }
            }

            final Collection<String> parts = new ArrayList<>();

            for (final ChronoUnitToAmount it : nonZeroAmounts) {
                String part = instance.formatAmount(ctx, it);
                if (part != null) {
                    parts.add(part);
                }
            }

            // Parts are joined with a single space and no prefix or postfix; the limit of -1 means
            // no limit, so the "..." truncation never applies.
            text = CollectionsKt.joinToString(parts, " ", "", "", -1, "...", null);
        } else {
            text = null;
        }

        return text;
    }

    /**
     * An immutable value holding days, hours, minutes and seconds next to the map they came from.
     */
    public static final class TimeBetween {
        private final int days;
        private final int hours;
        private final int minutes;
        private final int seconds;
        private final Map<ChronoUnit, Integer> map;
        public TimeBetween(int days, int hours, int minutes, int seconds, Map<ChronoUnit, Integer> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            this.days = days;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
            this.map = map;
        }
        public TimeBetween(Map<ChronoUnit, Integer> map) {
            // Each field is taken from the map, and a missing key counts as 0.
            this(map.get(ChronoUnit.DAYS) != null ? ((Number)map.get(ChronoUnit.DAYS)).intValue() : 0, map.get(ChronoUnit.HOURS) != null ? ((Number)map.get(ChronoUnit.HOURS)).intValue() : 0, map.get(ChronoUnit.MINUTES) != null ? ((Number)map.get(ChronoUnit.MINUTES)).intValue() : 0, map.get(ChronoUnit.SECONDS) != null ? ((Number)map.get(ChronoUnit.SECONDS)).intValue() : 0, map);
        }

        public final int getDays() {
            return this.days;
        }

        public final Map<ChronoUnit, Integer> getMap() {
            return this.map;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof TimeBetween) {
                    TimeBetween other = (TimeBetween) o;
                    // Two values are equal only when all four counts and the maps match.
                    if (days == other.days && hours == other.hours && minutes == other.minutes && seconds == other.seconds && Intrinsics.areEqual(map, other.map)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash combines the same fields that equals compares, so equal values hash alike.
            int result = (((days * 31 + hours) * 31 + minutes) * 31 + seconds) * 31;
            Map<ChronoUnit, Integer> map = this.map;
            return result + (map != null ? map.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "TimeBetween(days=" + days + ", hours=" + hours + ", minutes=" + minutes + ", seconds=" + seconds + ", map=" + map + ")";
        }
    }
}

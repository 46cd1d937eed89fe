/*
 * Models one day's opening hours read from a stored entity: the day name, start and end times, a
 * Calendar day number and a localized short day name, each computed on first access and then
 * cached. Two static tables drive the logic. The Monday-first weekDays list gives the positions
 * used for ordering and adjacency, and dayIndexes gives Calendar.DAY_OF_WEEK values. Instances
 * sort by weekday and then by start time, and they compare equal when their entities are equal.
 */
package biz.i20.data.database.catalog;

import android.content.Context;

import biz.i20.data.database.ResourceIds;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class OpeningHours implements Comparable<OpeningHours> {

    public static final class Companion {

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final Map<String, Integer> getDayIndexes() {
            return OpeningHours.access$getDayIndexes$cp();
        }

        public final List<String> getWeekDays() {
            return OpeningHours.access$getWeekDays$cp();
        }

    }
    public static final Companion Companion = new Companion(null);

    public static List<String> weekDayNames() {
        return weekDays;
    }

    /**
     * Position in this Monday-first list is the sort key for compareTo and isAdjacentDay: monday
     * is 0 and sunday 6, and indexOf gives -1 for a name not in the list.
     */
    private static final List<String> weekDays = kotlin.collections.CollectionsKt.listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday");
    // Calendar.DAY_OF_WEEK values
    private static final Map<String, Integer> dayIndexes = MapsKt.mapOf(
            kotlin.TuplesKt.to("monday", 2),
            kotlin.TuplesKt.to("tuesday", 3),
            kotlin.TuplesKt.to("wednesday", 4),
            kotlin.TuplesKt.to("thursday", 5),
            kotlin.TuplesKt.to("friday", 6),
            kotlin.TuplesKt.to("saturday", 7),
            kotlin.TuplesKt.to("sunday", 1)
    );
    /**
     * Sole basis of equals and hashCode, and the source that every lazy getter reads from through
     * getEntity.
     */
    private final biz.i20.data.database.wrapper.EntityWrapper entity;
    private final kotlin.Lazy dayName$delegate;
    private final kotlin.Lazy dayNumber$delegate;
    private final kotlin.Lazy startTime$delegate;
    private final kotlin.Lazy endTime$delegate;
    private final kotlin.Lazy localDayName$delegate;

    public OpeningHours(biz.i20.data.database.wrapper.EntityWrapper entity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
        this.entity = entity;
        this.dayName$delegate = kotlin.LazyKt.lazy(new DayNameGetter());
        this.dayNumber$delegate = kotlin.LazyKt.lazy(new DayNumberGetter());
        this.startTime$delegate = kotlin.LazyKt.lazy(new StartTimeGetter());
        this.endTime$delegate = kotlin.LazyKt.lazy(new EndTimeGetter());
        this.localDayName$delegate = kotlin.LazyKt.lazy(new LocalDayNameGetter());
    }

    /**
     * Adjacency means a position difference of exactly 1, so monday and tuesday are adjacent.
     * Sunday (6) and monday (0) are not, because the list does not wrap, and an unknown name is
     * never adjacent to anything.
     */
    public final boolean isAdjacentDay(OpeningHours other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        List<String> weekDays = OpeningHours.weekDays;
        int index = weekDays.indexOf(getDayName());
        int otherIndex = weekDays.indexOf(other.getDayName());
        if ((index >= 0 && otherIndex >= 0) && Math.abs(index - otherIndex) == 1) {
            return true;
        }
        return false;
    }

    /**
     * A missing start time sorts after any present one, and two missing ones are equal. Present
     * values are parsed as ThreeTen LocalTime, so they compare as times, and a value that cannot
     * be parsed throws.
     */
    private final int compareStartTimes(OpeningHours other) {
        String start = this.getStartTime();
        String otherStart = other.getStartTime();
        int it;
        if (start == null && otherStart == null) {
            it = 0;
        } else if (start == null) {
            it = 1;
        } else if (otherStart == null) {
            it = -1;
        } else {
            it = org.threeten.bp.LocalTime.parse(start).compareTo(org.threeten.bp.LocalTime.parse(otherStart));
        }
        return it;
    }

    /**
     * Sets a Calendar for the current date to the mapped DAY_OF_WEEK and asks for its short name
     * in the default locale. For example, wednesday maps to 4 and gives Wed in an English locale.
     * An unknown day name gives an empty string.
     */
    private final String localDayName() {
        String day = null;
        Integer index = OpeningHours.dayIndexes.get(this.getDayName());
        if (index != null) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_WEEK, index.intValue());
            day = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        }
        if (day != null) {
            return day;
        }
        else {
            return "";
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof OpeningHours) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.entity, ((OpeningHours) other).entity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        biz.i20.data.database.wrapper.EntityWrapper entity = this.entity;
        return entity != null ? entity.hashCode() : 0;
    }

    @Override
    public int compareTo(OpeningHours other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        List<String> weekDays = OpeningHours.weekDays;
        int index = weekDays.indexOf(getDayName());
        int otherIndex = weekDays.indexOf(other.getDayName());
        if (index == otherIndex) {
            return compareStartTimes(other);
        } else {
            return index - otherIndex;
        }
    }

    /**
     * The Calendar value from dayIndexes, for example 1 for sunday and 2 for monday, or 0 when the
     * day name is not in the table.
     */
    public final int getDayNumber() {
        return ((Number) this.dayNumber$delegate.getValue()).intValue();
    }

    public final String getDayName() {
        return (String) this.dayName$delegate.getValue();
    }

    public final String getEndTime() {
        return (String) this.endTime$delegate.getValue();
    }

    public final biz.i20.data.database.wrapper.EntityWrapper getEntity() {
        return this.entity;
    }

    public final String getStartTime() {
        return (String) this.startTime$delegate.getValue();
    }

    /**
     * A day counts as off whenever no start time is stored, whatever the end time holds.
     */
    public final boolean isDayOff() {
        if (this.getStartTime() == null) {
            return true;
        }
        return false;
   }

    @Override
    public String toString() {
        return "OpeningHours(entity=" + this.entity + ")";
    }

    public final boolean isValidDay() {
        // getDayNumber yields only 1 to 7 from the table, or 0 otherwise. So this returns false
        // exactly when the stored day name is not one of the seven known names.
        if (this.getDayNumber() >= 1 && this.getDayNumber() <= 7) {
            return true;
        }
        return false;
    }

    public final boolean hasSameHours(OpeningHours other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        // The comparison tolerates null, so two days with neither start nor end time count as
        // having the same hours.
        if (kotlin.jvm.internal.Intrinsics.areEqual(other.getStartTime(), this.getStartTime())
                && kotlin.jvm.internal.Intrinsics.areEqual(other.getEndTime(), this.getEndTime())) {
            return true;
        }
        return false;
   }

    /**
     * Returns the day_off resource text for a day off. Otherwise it joins start and end with a
     * hyphen, so 09:00 and 18:00 give 09:00-18:00.
     */
    public final String formatHours(Context ctx) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        if (this.isDayOff()) {
            String string = ctx.getString(ResourceIds.day_off);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.day_off)");
            return string;
        } else {
            return this.getStartTime() + "-" + this.getEndTime();
      }
   }

    public static final List access$getWeekDays$cp() {
        return weekDays;
    }

    public static final Map access$getDayIndexes$cp() {
        return dayIndexes;
    }

    /**
     * Static entry that LocalDayNameGetter uses to reach the private localDayName of the given
     * instance.
     */
    public static final String localizedDayOf(OpeningHours day) {
        return day.localDayName();
    }

    private final class DayNameGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        DayNameGetter() {
            super(0);
        }

        @Override
        public final String invoke() {
            return getEntity().getString("day");
        }

    }

    /**
     * Uses getStringOrNull, so a missing start time becomes null, which isDayOff and
     * compareStartTimes treat as a day off.
     */
    private final class StartTimeGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        StartTimeGetter() {
            super(0);

        }

        @Override
        public final String invoke() {
            return getEntity().getStringOrNull("start_time");
        }

    }

    private final class EndTimeGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        EndTimeGetter() {
            super(0);
        }

        @Override
        public final String invoke() {
            return getEntity().getStringOrNull("end_time");
        }

    }

    private final class DayNumberGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        DayNumberGetter() {
            super(0);
        }

        public final int computeDayNumber() {
            Integer it = OpeningHours.Companion.getDayIndexes().get(getDayName());
            return it != null ? it.intValue() : 0;
        }

        @Override
        public Object invoke() {
            return computeDayNumber();
        }

    }

    private final class LocalDayNameGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        LocalDayNameGetter() {
            super(0);
        }

        @Override
        public final String invoke() {
            return localizedDayOf(OpeningHours.this);
        }

    }

}

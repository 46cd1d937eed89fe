/*
 * Keeps entities that EventMatcher places inside a time-of-day range. timeRange() builds that
 * range from the settings on every call to filterEntities, so settings changed between calls take
 * effect on the next call.
 */
package biz.i20.data.database.filter;

import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import app.calendar.events.EventMatcher;
import biz.i20.data.database.catalog.TimeRange;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalTime;

/**
 * Keeps entities within the time range given by the pin values,
 * falling back to startTime / endTime when a pin value is 0.
 */
public final class CurrentTimeFilter extends Filter {

    public CurrentTimeFilter(FilterSettings filterSettings) {
        super(filterSettings, "current_time");
    }

    /**
     * Bit 0 of mask set means the settings argument was omitted, so null is passed on.
     */
    public CurrentTimeFilter(FilterSettings filterSettings, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : filterSettings);
    }

    /**
     * Each border is a whole hour of the day. A pin value of 0 counts as unset, and startTime or
     * endTime is used instead. For example, left pin 0, startTime 9 and right pin 18 give 09:00 to
     * 18:00. Because 0 falls back, a pin alone can never pick hour 0.
     */
    private TimeRange timeRange() {
        Integer leftBorder = getInt("left_pin_value");

        if ((leftBorder.intValue() == 0 ? 1 : 0) != 0) {
            leftBorder = null;
        }

        if (leftBorder != null) {
            leftBorder = leftBorder.intValue();
        } else {
            leftBorder = getInt("startTime");
        }

        Integer rightBorder = getInt("right_pin_value");
        if ((rightBorder.intValue() == 0 ? 1 : 0) != 0) {
            rightBorder = null;
        }

        if (rightBorder != null) {
            rightBorder = rightBorder.intValue();
        } else {
            rightBorder = getInt("endTime");
        }

        // LocalTime.of throws DateTimeException for an hour outside 0–23.
        LocalTime start = LocalTime.of(leftBorder, 0);
        Intrinsics.checkExpressionValueIsNotNull(start, "LocalTime.of(leftBorder, 0)");
        LocalTime end = LocalTime.of(rightBorder, 0);
        Intrinsics.checkExpressionValueIsNotNull(end, "LocalTime.of(rightBorder, 0)");
        return new TimeRange(start, end);
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> list) {
        Intrinsics.checkParameterIsNotNull(list, "entities");
        // The range is built once per call, so every entity is tested against the same borders.
        TimeRange range = timeRange();
        List<EntityWrapper> filtered = new ArrayList<>();

        for (EntityWrapper e : list) {
            if (EventMatcher.instance.matchesDateRange(e, range)) {
                filtered.add(e);
            }
        }

        return filtered;
    }
}

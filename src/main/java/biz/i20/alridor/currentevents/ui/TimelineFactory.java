/*
 * Builds a timeline component for a list from integer settings in a filter: start time, end time,
 * time step and a left and right pin. Each pin comes from its own setting when non-zero, otherwise
 * from its "visible" counterpart. When both pins are still zero, the Realm store is asked through
 * the start- and end-date queries whether now lies within a recorded date range, and if so the
 * pins are set from the current hour and the configured time step.
 */
package biz.i20.alridor.currentevents.ui;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.TimelineComponent;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.filter.Filter;
import app.access.RealmEntityStore;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory object to create timeline components.
 * <p>
 * When no pin values are configured (0/0), the pins may default to the current hour.
 */
public final class TimelineFactory {
    public static final TimelineFactory INSTANCE = new TimelineFactory();

    private TimelineFactory() {
    }

    private final boolean hasEndDateOn(final Date date) {
        return (Boolean) RealmEntityStore.Companion.executeInRealm(new HasEndDateQuery(date));
    }

    private final boolean hasStartDateOn(final Date date) {
        return (Boolean) RealmEntityStore.Companion.executeInRealm(new HasStartDateQuery(date));
    }

    public final Component createTimeline(final ListComponent list, final Filter timelineFilter) {
        int leftPinValue;
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(timelineFilter, "timelineFilter");
        Integer leftPinSetting = timelineFilter.getInteger("left_pin_value");
        // A zero setting counts as unset and is dropped so the visible value is used;
        // left_pin_value 0 with left_pin_value_visible 9 gives a left pin of 9.
        if (!(leftPinSetting.intValue() != 0)) {
            leftPinSetting = null;
        }
        if (leftPinSetting != null) {
            leftPinValue = leftPinSetting;
        } else {
            leftPinValue = timelineFilter.getInteger("left_pin_value_visible");
        }
        Integer rightPinSetting = timelineFilter.getInteger("right_pin_value");
        if (!(rightPinSetting.intValue() != 0)) {
            rightPinSetting = null;
        }
        int rightPinValue = rightPinSetting != null ? rightPinSetting : timelineFilter.getInteger("right_pin_value_visible");
        if (leftPinValue == 0 && rightPinValue == 0) {
            Calendar calendarInstance = Calendar.getInstance(TimeZone.getDefault());
            Intrinsics.checkNotNullExpressionValue(calendarInstance, "Calendar.getInstance(TimeZone.getDefault())");
            java.util.Date currentDate = calendarInstance.getTime();
            Intrinsics.checkNotNullExpressionValue(currentDate, "currentDate");
            // Both must hold: some start at or before now and some end at or after now; the end
            // query runs only if the start query succeeded.
            if (hasStartDateOn(currentDate) && hasEndDateOn(currentDate)) {
                int hours = currentDate.getHours();
                leftPinValue = hours;
                // At 14:35 local time with a time step of 2, the pins become 14 and 16.
                rightPinValue = SettingsManager.Companion.getInstance().getCurrentTimeFilterTimeStep() + hours;
            }
        }
        return TimelineComponent.Companion.create(list, timelineFilter.getInteger("startTime"), timelineFilter.getInteger("endTime"), leftPinValue, rightPinValue, timelineFilter.getInteger("timeStep"));
    }

}

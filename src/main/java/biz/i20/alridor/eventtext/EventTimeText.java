/*
 * Builds the display text for an event's time from the entity it wraps. The all-day flag is read
 * once in the constructor. formatTime then returns one of three forms: the fixed whole-day string,
 * a start and end pair put into a format string, or the start time alone when the entity has no
 * dateEnd. For a start and end pair, the formatter depends on whether both ends fall on the same
 * calendar date.
 */
package biz.i20.alridor.eventtext;

import android.content.Context;

import biz.alridor.ids.StringIds;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.ZonedDateTime;

public final class EventTimeText {
    private final EntityWrapper entity;
    private final boolean allDay;

    public EventTimeText(EntityWrapper entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        this.entity = entity;
        // The flag is fixed here, so later changes to the entity's isAllDayEvent value are not
        // seen; a missing value counts as false.
        this.allDay = ParamsViewModel.getBoolean$default(entity, "isAllDayEvent", false, 2, null);
    }

    public final String formatTime(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ZonedDateTime dateStart = this.getDateStart();
        String text;
        if (this.allDay) {
            text = ctx.getString(StringIds.entire_day);
            Intrinsics.checkNotNullExpressionValue(text, "ctx.getString(R.string.entire_day)");
            return text;
        } else if (this.entity.hasParam("dateEnd")) {
            ZonedDateTime dateEnd = this.getDateEnd();
            org.threeten.bp.format.DateTimeFormatter formatter;
            // Each date is taken in its own zone. Example: 09:00 to 17:00 on one day formats both
            // ends with the time formatter, while 22:00 to 01:00 the next day uses the range
            // formatter.
            if (Intrinsics.areEqual(dateStart.toLocalDate(), dateEnd.toLocalDate())) {
                formatter = EventTimeFormatter.helpers.getTimeFormatter(ctx);
            } else {
                formatter = EventTimeFormatter.helpers.getRangeFormatter(ctx);
            }

            // Both ends go through the same formatter, so start and end read alike.
            text = ctx.getString(StringIds.event_time_format, formatter.format(dateStart), formatter.format(dateEnd));
            Intrinsics.checkNotNullExpressionValue(text, "ctx.getString(R.string.e\u2026), formatter.format(end))");
            return text;
        } else {
            text = EventTimeFormatter.helpers.getTimeFormatter(ctx).format(dateStart);
            Intrinsics.checkNotNullExpressionValue(text, "EventDelegate.timeFormatter(ctx).format(start)");
            return text;
        }
    }
    private ZonedDateTime getDateStart() {
        return this.entity.getDate("dateStart");
    }
    private ZonedDateTime getDateEnd() {
        return this.entity.getDate("dateEnd");
    }
}

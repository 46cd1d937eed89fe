package biz.i20.alridor.eventtext;

import android.content.Context;

import biz.alridor.ids.StringIds;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.EntityWrapper2;

import kotlin.h0.d.l_2;

import n.d.a.u;

/**
 * Builds the display text for an event's time from its dateStart, dateEnd and isAllDayEvent
 * fields.
 */
public final class EventTimeText {
    private final EntityWrapper entity;
    private final boolean allDay;

    public EventTimeText(EntityWrapper entity) {
        l_2.g(entity, "entity");
        this.entity = entity;
        // Entities without the flag count as not all-day.
        this.allDay = EntityWrapper2.getBoolean$default(entity, "isAllDayEvent", false, 2, null);
    }

    public final String formatTime(Context ctx) {
        l_2.g(ctx, "ctx");
        u dateStart = this.getDateStart();
        String text;
        // All-day events show a fixed label and ignore both dates.
        if (this.allDay) {
            text = ctx.getString(StringIds.entire_day);
            l_2.f(text, "ctx.getString(R.string.entire_day)");
            return text;
        } else if (this.entity.hasParam("dateEnd")) {
            u dateEnd = this.getDateEnd();
            n.d.a.w.b formatter;
            // Same start and end date: only times are shown, for example "10:00 – 11:30"; across
            // days the range formatter is used, which includes dates.
            if (l_2.c(dateStart.U(), dateEnd.U())) {
                formatter = EventTimeFormatter.helpers.getTimeFormatter(ctx);
            } else {
                formatter = EventTimeFormatter.helpers.getRangeFormatter(ctx);
            }

            text = ctx.getString(StringIds.event_time_format, formatter.b(dateStart), formatter.b(dateEnd));
            l_2.f(text, "ctx.getString(R.string.e\u2026), formatter.format(end))");
            return text;
        } else {
            // Without an end only the start time is shown.
            text = EventTimeFormatter.helpers.getTimeFormatter(ctx).b(dateStart);
            l_2.f(text, "EventDelegate.timeFormatter(ctx).format(start)");
            return text;
        }
    }
    private u getDateStart() {
        return this.entity.getDate("dateStart");
    }
    private u getDateEnd() {
        return this.entity.getDate("dateEnd");
    }
}

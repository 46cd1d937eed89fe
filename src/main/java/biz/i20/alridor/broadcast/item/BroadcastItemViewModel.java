/*
 * Factory.create turns a Broadcast into a set of display values that never change. It picks a
 * status string and a colour resource from the broadcast state, resolves both through the Context,
 * and formats the start and end into one schedule line. The status text colour is always white,
 * and the background is a single-colour ColorStateList. Every getter returns a value fixed at
 * creation, so a changed broadcast needs a new call to create.
 */
package biz.i20.alridor.broadcast.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.StringIds;
import biz.i20.data.database.catalog.Broadcast;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * What a broadcast header shows: its title, the schedule line and a status tag coloured by state
 * (live red, paused blue, planned green, finished or unknown grey).
 */
public final class BroadcastItemViewModel {
    /**
     * Shared instance; the private Factory constructor makes this the only one.
     */
    public static final Factory factory = new Factory();

    private final String title;
    private final String schedule;
    private final String status;
    private final int statusTextColor;
    private final ColorStateList statusBgColor;

    private BroadcastItemViewModel(String title, String schedule, String status, int statusTextColor, ColorStateList statusBgColor) {
        this.title = title;
        this.schedule = schedule;
        this.status = status;
        this.statusTextColor = statusTextColor;
        this.statusBgColor = statusBgColor;
    }

    public String getTitle() {
        return title;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusTextColor() {
        return statusTextColor;
    }

    public ColorStateList getStatusBgColor() {
        return statusBgColor;
    }

    public static final class Factory {
        /**
         * Day.month and 24-hour time with no year, e.g. 12.05 18:00.
         */
        private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("dd.MM HH:mm");
        private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

        private Factory() {
        }

        public BroadcastItemViewModel create(Broadcast broadcast, Context ctx) {
            // A state other than the three tested below, null included, falls to the finished
            // label and grey.
            Broadcast.BroadcastState state = broadcast.getState();
            int statusRes;
            int colorRes;
            if (state == Broadcast.BroadcastState.IS_LIVE) {
                statusRes = StringIds.broadcast_status_is_live;
                colorRes = ColorIds.saas_red;
            } else if (state == Broadcast.BroadcastState.PAUSED) {
                statusRes = StringIds.broadcast_status_paused;
                colorRes = ColorIds.saas_blue;
            } else if (state == Broadcast.BroadcastState.PLANNED) {
                statusRes = StringIds.broadcast_status_planned;
                colorRes = ColorIds.saas_green;
            } else {
                statusRes = StringIds.broadcast_status_finished;
                colorRes = ColorIds.saas_grey;
            }
            // getString and getColor resolve now, so the model keeps values for the Context's
            // configuration at this moment.
            return new BroadcastItemViewModel(broadcast.getName(), schedule(broadcast.getStartDate(), broadcast.getEndDate()),
                    ctx.getString(statusRes), Color.WHITE, ColorStateList.valueOf(ContextCompat.getColor(ctx, colorRes)));
        }

        /** "12.05 18:00 - 19:30"; the end alone is left out, a missing start gives an empty line. */
        private static String schedule(ZonedDateTime start, ZonedDateTime end) {
            if (start == null) {
                return "";
            }
            String line = start.format(DAY_TIME);
            // Each side's local date is taken in its own zone. An end of 12.05 19:30 after a start
            // of 12.05 18:00 gives "12.05 18:00 - 19:30", while an end of 13.05 01:00 gives "12.05
            // 18:00 - 13.05 01:00".
            return end == null ? line : line + " - " + end.format(end.toLocalDate().equals(start.toLocalDate()) ? TIME : DAY_TIME);
        }
    }
}

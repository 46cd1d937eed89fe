/*
 * Turns an appointment into the ready-to-show texts and colour of a record row. The companion's
 * create maps the appointment status twice, once to a localized label and once to a resolved
 * colour int, then adds the name and a start time formatted with a pattern from the string
 * resources. The model itself only exposes these four values.
 */
package biz.i20.alridor.ui.app.component.list.listitem.record;

import android.content.Context;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.StringIds;
import biz.i20.data.database.catalog.Appointment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.threeten.bp.format.DateTimeFormatter;

public final class RecordItemModel {
    public static final Companion factory = new Companion(null);
    private final Integer color;
    private final String status;
    private final String time;
    private final String title;

    public RecordItemModel(String status, Integer color, String title, String time) {
        this.status = status;
        this.color = color;
        this.title = title;
        this.time = time;
    }

    public final Integer getColor() {
        return color;
    }

    public final String getStatus() {
        return status;
    }

    public final String getTime() {
        return time;
    }

    public final String getTitle() {
        return title;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * For example, CONFIRMED yields the record_status_confirmed label and the resolved
         * saas_blue colour, while a null status yields null for both.
         */
        public final RecordItemModel create(Context ctx, Appointment record) {
            // Planned and missing statuses get neither a label nor a color
            String status;
            Appointment.Status recordStatus = record.getStatus();
            if (recordStatus != null) {
                switch (recordStatus) {
                    case PLANNED:
                        status = null;
                        break;
                    case CONFIRMED:
                        status = ctx.getString(StringIds.record_status_confirmed);
                        break;
                    case REJECTED:
                        status = ctx.getString(StringIds.record_status_rejected);
                        break;
                    case COMPLETED:
                        status = ctx.getString(StringIds.record_status_completed);
                        break;
                    default:
                        // Reached only by a status constant not listed above, which fails instead
                        // of yielding an unlabelled row.
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                status = null;
            }

            // Starts as null so a missing status leaves the row uncoloured, matching the null
            // label above.
            Integer color = null;
            Appointment.Status colorStatus = record.getStatus();
            if (colorStatus != null) {
                switch (colorStatus) {
                    case PLANNED:
                        color = null;
                        break;
                    case CONFIRMED:
                        color = ContextCompat.getColor(ctx, ColorIds.saas_blue);
                        break;
                    case REJECTED:
                        color = ContextCompat.getColor(ctx, ColorIds.saas_red);
                        break;
                    case COMPLETED:
                        color = ContextCompat.getColor(ctx, ColorIds.saas_green);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }

            String title = record.getName();
            // The pattern is read from resources on every call, so its format can differ by
            // locale; the start time must hold every field the pattern asks for, or format throws.
            String time = DateTimeFormatter.ofPattern(ctx.getString(StringIds.normal_date_format)).format(record.getStartDateTime());
            return new RecordItemModel(status, color, title, time);
        }
    }
}

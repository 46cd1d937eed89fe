/*
 * A composite holder for one date-and-time row, wrapping two sub-holders: one for the date and one
 * for the time. Both are found by id inside the inflated root, so the root layout must contain
 * views with ViewIds.date and ViewIds.time. The holder only exposes the two sub-holders through
 * getters. DateTimePickerItem attaches its child items to them when it is bound.
 */
package biz.i20.alridor.datetimepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.datepicker.DatePickerViewHolder;
import biz.i20.alridor.a0.c.b.d2.timepicker.TimePickHolder;
import biz.i20.alridor.ui.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public final class DateTimePickerViewHolder extends BaseViewHolder {
    public static final Factory FACTORY = new Factory();
    private final DatePickerViewHolder datePickerView;
    private final TimePickHolder timePickerView;

    public DateTimePickerViewHolder(
            View root,
            @NotNull DatePickerViewHolder datePickerView,
            @NotNull TimePickHolder timePickerView
    ) {
        super(root);
        this.datePickerView = datePickerView;
        this.timePickerView = timePickerView;
    }

    public final DatePickerViewHolder getDatePickerView() {
        return this.datePickerView;
    }

    public final TimePickHolder getTimePickerView() {
        return this.timePickerView;
    }

    public static final class Factory {
        private Factory() {
        }

        @NotNull
        public final DateTimePickerViewHolder fromView(@NotNull View v) {
            // The found date view is passed to the date factory, which looks up ViewIds.date
            // again. This still works because View.findViewById matches the view itself.
            DatePickerViewHolder datePickerView = DatePickerViewHolder.FACTORY.fromView(v.findViewById(ViewIds.date));
            TimePickHolder timePickerView = TimePickHolder.factory.fromView(v.findViewById(ViewIds.time));
            return new DateTimePickerViewHolder(v, datePickerView, timePickerView);
        }

        @NotNull
        public final DateTimePickerViewHolder createView(@NotNull Context ctx, @NotNull ViewGroup group) {
            // The parent only supplies layout params; the view is not attached here.
            View root = LayoutInflater.from(ctx).inflate(LayoutIds.partial_date_time_picker, group, false);
            return this.fromView(root);
        }
    }
}

/*
 * Combines a date picker item and a time picker item into one item holding a LocalDateTime.
 * Binding attaches each child item to its part of the composite holder. setData splits the value
 * and pushes each half to its child. When either child reports a pick, it is merged with the other
 * half of the current data, or the current date or time if there is no data. The result is stored
 * through setData, which pushes it back to both children, and is then reported to the listener.
 */
package biz.i20.alridor.datetimepicker;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import biz.i20.alridor.datepicker.DatePickerItem;
import biz.i20.alridor.a0.c.b.d2.timepicker.TimePickItem;
import biz.i20.alridor.ui.viewholder.DisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public final class DateTimePickerItem extends DisplayItem<LocalDateTime, DateTimePickerViewHolder> {
    private final Function1<LocalDateTime, Unit> onDateTimePick;
    private final AppCompatActivity activity;
    /**
     * Child items are created once and reattached to whichever holder is bound.
     */
    private final DatePickerItem datePickerItem;
    private final TimePickItem timePickerItem;

    public DateTimePickerItem(
            @NotNull AppCompatActivity activity,
            @NotNull Function1<? super LocalDateTime, Unit> onDateTimePickListener
    ) {
        this.activity = activity;
        this.onDateTimePick = (Function1<LocalDateTime, Unit>) onDateTimePickListener;
        // Each child callback feeds its part into the merge methods below instead of reaching the
        // outer listener directly.
        this.datePickerItem = new DatePickerItem(activity, date -> {
            onDatePicked(date);
            return Unit.INSTANCE;
        });
        this.timePickerItem = new TimePickItem(activity, time -> {
            onTimePicked(time);
            return Unit.INSTANCE;
        });
    }

    @NotNull
    @Override
    protected DateTimePickerViewHolder createViewHolder(@NotNull Context ctx, @NotNull ViewGroup group) {
        return DateTimePickerViewHolder.FACTORY.createView(ctx, group);
    }

    @Override
    protected void onViewHolderBound(@NotNull DateTimePickerViewHolder view) {
        super.onViewHolderBound(view);
        // The child items are attached only now, so before binding they have no holder and their
        // setData only stores the value.
        datePickerItem.attachViewHolder(view.getDatePickerView());
        timePickerItem.attachViewHolder(view.getTimePickerView());
    }


    @Override
    public void setData(@NotNull LocalDateTime data) {
        super.setData(data);
        datePickerItem.setData(data.toLocalDate());
        timePickerItem.setData(data.toLocalTime());
    }

    private void onTimePicked(LocalTime time) {
        LocalDateTime localDateTime = this.getData();
        LocalDate date;
        // If no value has been set yet, the picked time is combined with today's date.
        if (localDateTime == null || (date = localDateTime.toLocalDate()) == null) {
            date = LocalDate.now();
        }
        // For example, current data 2:30 PM with a picked time of 09:15 keeps the stored date and
        // gives 09:15 on it.
        LocalDateTime newData = LocalDateTime.of(date, time);
        this.notifyChanged(newData);
    }

    private void notifyChanged(LocalDateTime localDateTime) {
        // setData runs before the listener, so both halves are synced to the children first.
        this.setData(localDateTime);
        onDateTimePick.invoke(localDateTime);
    }

    private void onDatePicked(LocalDate date) {
        LocalTime time;
        LocalDateTime current = this.getData();
        // If no value has been set yet, the picked date is combined with the current time of day.
        if (current == null || (time = current.toLocalTime()) == null) {
            time = LocalTime.now();
        }
        LocalDateTime localDateTime = LocalDateTime.of(date, time);
        this.notifyChanged(localDateTime);
    }


}

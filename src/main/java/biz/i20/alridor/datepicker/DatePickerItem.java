/*
 * Shows a LocalDate in a DatePickerViewHolder and lets the user change it. When the holder is
 * bound, a click handler is installed that opens a date picker seeded with the item's current
 * data. A picked date is stored through setData, which refreshes the holder's text, and is then
 * passed to the listener given at construction.
 */
package biz.i20.alridor.datepicker;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import biz.i20.alridor.ui.viewholder.DisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.LocalDate;

/**
 * Displays a datepicker which can be used in a form
 */
public final class DatePickerItem extends DisplayItem<LocalDate, DatePickerViewHolder> {
    private final AppCompatActivity activity;
    private final Function1<LocalDate, Unit> onDatePick;

    public DatePickerItem(
            @NotNull AppCompatActivity activity,
            @NotNull Function1<? super LocalDate, Unit> onTimePickListener
    ) {
        // setup the item.
        this.activity = activity;
        // The listener accepts LocalDate or a supertype, so invoking it with a LocalDate is always
        // valid.
        this.onDatePick = (Function1<LocalDate, Unit>) onTimePickListener;
    }

    @NotNull
    @Override
    protected DatePickerViewHolder createViewHolder(@NotNull Context ctx, @NotNull ViewGroup group) {
        return DatePickerViewHolder.FACTORY.createView(ctx, group);
    }

    @Override
    protected void onViewHolderBound(@NotNull DatePickerViewHolder view) {
        // listen on clicks and display date picker dialog
        super.onViewHolderBound(view);
        view.setOnClickListener(() -> {
            // The holder is fetched again at click time rather than captured. If there is none,
            // the click is ignored.
            DatePickerViewHolder v = getViewHolder();
            if (v != null) {
                // getData may be null here; pickDate then starts the dialog at today's date.
                v.pickDate(activity, getData(), newDate -> {
                    onDatePicked(newDate);
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void setData(@NotNull LocalDate data) {
        super.setData(data);
        DatePickerViewHolder view = getViewHolder();
        if (view != null) {
            view.setDate(data);
        }
    }

    private void onDatePicked(LocalDate newDate) {
        // The data is stored and shown first, so the listener already sees the new value through
        // getData.
        setData(newDate);
        onDatePick.invoke(newDate);
    }
}

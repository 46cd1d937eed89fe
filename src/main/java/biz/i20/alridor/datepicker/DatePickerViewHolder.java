/*
 * Shows a single date as formatted text in a TextView with a calendar icon, and opens a date
 * dialog on request. Clicks on the text are forwarded to a replaceable Function0 listener, which
 * is a no-op until the owning item sets one. setDate stores the date and rewrites the text.
 * pickDate shows the shared DateTimePickers dialog and hands the chosen date to the caller's
 * callback through a DateSetForwarder. Instances are built through FACTORY, either by inflating
 * the layout or by wrapping an existing view.
 */
package biz.i20.alridor.datepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.viewholder.BaseViewHolder;
import biz.i20.alridor.util.DateTimePickers;
import biz.i20.alridor.util.ViewStyles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Layout which is a textview and shows a date
 */
public final class DatePickerViewHolder extends BaseViewHolder {
    /**
     * This is a shared factory; its private constructor means FACTORY is the only instance.
     */
    public static final Factory FACTORY = new Factory();
    private final TextView dateView;
    /**
     * This is null until setDate is called; updateText then shows an empty string.
     */
    private LocalDate selectedDate;
    @NotNull
    private DateTimeFormatter formatter = DateTimeFormatter.ofPattern("eee dd MMMM yyyy");
    @NotNull
    private Function0<Unit> onClickListener = NoOpClick.INSTANCE;

    public DatePickerViewHolder(@NotNull View root, @NotNull TextView dateView) {
        super(root);

        // hook up onclick listener on click
        this.dateView = dateView;
        // The lambda reads the listener at click time, so a later setOnClickListener takes effect
        // without rebinding.
        dateView.setOnClickListener((__) -> getOnClickListener().invoke());

        // set up drawables
        ViewStyles.ViewDecorator decorator = null;
        Context c = root.getContext();
        decorator.setStartDrawableTint(
                dateView,
                ContextCompat.getDrawable(c, DrawableIds.icon_calendar_16dp),
                ContextCompat.getColor(c, ColorIds.text_dark_secondary)
        );
    }

    public final void setDate(@NotNull LocalDate date) {
        selectedDate = date;
        updateText();
    }

    /**
     * Update text in textview
     */
    private void updateText() {
        String text = "";
        // An unset date clears the text instead of formatting null.
        if (selectedDate != null) {
            text = formatter.format(selectedDate);
        }
        dateView.setText(text);
    }

    public final Function0<Unit> getOnClickListener() {
        return this.onClickListener;
    }

    public final void setOnClickListener(@NotNull Function0<Unit> onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Pick a date
     */
    public void pickDate(@NotNull AppCompatActivity activity, @Nullable LocalDate initialDate, @NotNull Function1<? super LocalDate, Unit> onDateSet) {
        DateTimePickers pickers = DateTimePickers.instance;
        LocalDate date = initialDate;
        // With no initial date, the dialog opens at today's date.
        if (date == null) {
            date = LocalDate.now();
        }
        // The callback is wrapped so the picker receives a Function1 of LocalDate whatever
        // supertype the caller's callback accepts.
        pickers.showDatePicker(activity, date, new DateSetForwarder(onDateSet));
    }

    /**
     * Factory for creating  a datepicker view
     */
    public static final class Factory {
        private Factory() {
        }

        @NotNull
        public final DatePickerViewHolder fromView(@NotNull View view) {
            // View.findViewById also matches the view itself, so a view whose own id is
            // ViewIds.date works here too; it must be a TextView.
            TextView dateView = view.findViewById(ViewIds.date);
            return new DatePickerViewHolder(view, dateView);
        }

        @NotNull
        public final DatePickerViewHolder createView(@NotNull Context ctx, @NotNull ViewGroup group) {
            // attachToRoot is false: group only supplies layout params, and the caller is left to
            // add the view.
            View view = LayoutInflater.from(ctx).inflate(LayoutIds.partial_date_picker, group, false);
            return fromView(view);
        }
    }
}

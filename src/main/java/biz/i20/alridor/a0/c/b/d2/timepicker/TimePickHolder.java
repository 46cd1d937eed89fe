/*
 * Holds a time row whose text view shows the selected time as hours and minutes and forwards taps
 * to a replaceable click action. The factory inflates the row layout and finds the time view.
 * setTime stores the time and redraws the text. pickTime opens a time picker that passes the
 * chosen time to the given callback through TimeSetListener. A tap does not open the picker by
 * itself; it invokes onClickListener, which the owning item sets.
 */
package biz.i20.alridor.a0.c.b.d2.timepicker;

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
import biz.i20.alridor.util.TimePickUtils;
import biz.i20.alridor.util.ViewStyles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class TimePickHolder extends BaseViewHolder {

    /**
     * Shared factory that builds holders from a freshly inflated or an existing row view.
     */
    public static final TimePickHolder.TimeHolderFactory factory = new TimePickHolder.TimeHolderFactory(null);
    private final TextView timeView;
    private DateTimeFormatter formatter;
    private Function0<Unit> onClickListener;
    private LocalTime selectedTime;

    /**
     * A null time clears the text instead of leaving the previous value on screen.
     */
    private final void updateText(){
        TextView target = this.timeView;
        LocalTime time = this.selectedTime;
        String text;
        if (time == null || (text = this.formatter.format(time)) == null) {
            text = "";
        }

        target.setText(text);
    }

    public final Function0<Unit> getOnClickListener(){
        return this.onClickListener;
    }

    public final void setOnClickListener(Function0<Unit> listener){
        this.onClickListener = listener;
    }

    public final void setTime(LocalTime time){
        this.selectedTime = time;
        this.updateText();
    }

    /**
     * A null initialTime opens the picker at the current time.
     */
    public final void pickTime(AppCompatActivity activity, LocalTime initialTime, Function1<? super LocalTime,Unit> onTimeSet){
        TimePickUtils.INSTANCE.pickTime(activity, initialTime != null ? initialTime : LocalTime.now(), new TimeSetListener(onTimeSet));
    }

    public TimePickHolder(View root, TextView timeView){
        super(root);
        this.timeView = timeView;
        // "HH" is the hour of day 0-23, so midnight reads as 00:00 and 09:05 stays 09:05.
        this.formatter = DateTimeFormatter.ofPattern("HH:mm");
        this.onClickListener = EmptyAction.instance;
        View clickTarget = this.timeView;
        // The listener reads the action through getOnClickListener at each tap, so replacing the
        // action later takes effect without registering a new listener.
        clickTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it){
                getOnClickListener().invoke();
            }
        });
        Context ctx = root.getContext();
        ViewStyles.ViewDecorator.setStartDrawableTint(this.timeView, ContextCompat.getDrawable(ctx, DrawableIds.ic_event_time2_16dp), ContextCompat.getColor(ctx, ColorIds.text_dark_secondary));
    }

    public static final class TimeHolderFactory {

        /**
         * Expects the view to contain a TextView with the id time; the holder is built around that
         * view.
         */
        public final TimePickHolder fromView(View view){
            TextView timeView = (TextView)view.findViewById(ViewIds.time);
            return new TimePickHolder(view, timeView);
        }

        public final TimePickHolder inflate(Context ctx, ViewGroup parent){
            View view = LayoutInflater.from(ctx).inflate(LayoutIds.partial_time_picker,parent,false);

            return this.fromView(view);
        }

        public TimeHolderFactory(DefaultConstructorMarker marker){
            this();
        }

        private TimeHolderFactory() {
        }
    }
}

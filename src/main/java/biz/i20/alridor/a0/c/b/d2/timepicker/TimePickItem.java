/*
 * List item that keeps a selected LocalTime as its data and lets the user change it with a time
 * picker. When a holder is bound, the item sets the holder's click action to onClick. A tap then
 * opens the picker at the current data, and the picked time goes to onTimePicked. That method
 * stores the time through setData, which updates the holder's text, and then tells
 * onTimePickListener. setData also refreshes the text when called from outside while a holder is
 * attached.
 */
package biz.i20.alridor.a0.c.b.d2.timepicker;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import biz.i20.alridor.ui.viewholder.DisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.threeten.bp.LocalTime;

public final class TimePickItem extends DisplayItem<LocalTime,TimePickHolder> {

    private final AppCompatActivity activity;
    private final Function1<LocalTime,Unit> onTimePickListener;

    public TimePickItem(AppCompatActivity activity, Function1<? super LocalTime, Unit> onTimePickListener){
        this.activity = activity;
        this.onTimePickListener = (Function1<LocalTime,Unit>) onTimePickListener;
    }


    /**
     * The data and text are updated before the listener runs, so the listener sees the item
     * already holding the new time.
     */
    private final void onTimePicked(final LocalTime time){
        this.setData(time);
        (this.onTimePickListener).invoke(time);
    }

    @Override
    protected TimePickHolder createViewHolder(Context ctx, ViewGroup parent){
        return TimePickHolder.factory.inflate(ctx, parent);
    }

    private final void onClick(){
        TimePickHolder holder = this.getViewHolder();
        // Without a bound holder a click is ignored and no picker opens.
        if (holder != null) {
            // Function reference to onTimePicked
            final class TimePickedReference extends FunctionReferenceImpl implements Function1 {
                TimePickedReference(TimePickItem item) {
                    super(1, item, TimePickItem.class, "onTimePicked", "onTimePicked(Lorg/threeten/bp/LocalTime;)V", 0);
                }

                @Override
                public Object invoke(Object o) {
                    call((LocalTime) o);
                    return Unit.INSTANCE;
                }

                public final void call(LocalTime time) {
                    ((TimePickItem) receiver).onTimePicked(time);
                }
            }
            // Null data makes the holder open the picker at the current time.
            holder.pickTime(this.activity, this.getData(), new TimePickedReference(this));
        }

    }

    @Override
    protected void onViewHolderBound(TimePickHolder view){
        super.onViewHolderBound(view);
        // Function reference to onClick
        final class ClickReference extends FunctionReferenceImpl implements Function0 {
            ClickReference(TimePickItem item) {
                super(0, item, TimePickItem.class, "onClick", "onClick()V", 0);
            }

            @Override
            public Object invoke(){
                call();
                return Unit.INSTANCE;
            }

            public final void call(){
                ((TimePickItem) receiver).onClick();
            }
        }
        // Replaces the holder's default do-nothing action, so taps open the picker only once a
        // holder has been bound.
        view.setOnClickListener(new ClickReference(this));
    }

    @Override
    public void setData(LocalTime data){
        super.setData(data);
        // With no holder attached, only the stored data changes.
        TimePickHolder holder = this.getViewHolder();
        if (holder != null) {
            holder.setTime(data);
        }

    }
}

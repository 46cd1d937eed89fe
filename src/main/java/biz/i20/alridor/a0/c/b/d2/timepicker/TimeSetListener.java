/*
 * Wraps a callback as a one-argument function that passes the picked LocalTime on to it and
 * returns Unit. TimePickHolder hands it to the time picker as the result callback.
 */
package biz.i20.alridor.a0.c.b.d2.timepicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalTime;

final class TimeSetListener extends Lambda implements Function1 {
    final Function1 listener;

    TimeSetListener(Function1 onTimeSet){
        super(1);
        this.listener = onTimeSet;
    }

    public final void onTimeSet(LocalTime it){
        this.listener.invoke(it);
    }

    @Override
    public Object invoke(final Object value){
        this.onTimeSet((LocalTime)value);
        return Unit.INSTANCE;
    }
}

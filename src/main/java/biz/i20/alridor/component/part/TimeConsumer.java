/*
 * Rx Consumer that forwards each emitted LocalTime unchanged to a Kotlin callback, delivering the
 * time picker's result to the selector.
 */
package biz.i20.alridor.component.part;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import org.threeten.bp.LocalTime;

final class TimeConsumer<T> implements Consumer<LocalTime> {
    final Function1 function;

    TimeConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(LocalTime value) {
        Function1 callback = this.function;
        callback.invoke(value);
    }
}

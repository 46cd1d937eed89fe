/*
 * Rx Consumer that forwards each emitted LocalDateTime unchanged to a Kotlin callback; the date
 * picker uses it to deliver the chosen value.
 */
package biz.i20.alridor.component.part;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import org.threeten.bp.LocalDateTime;

final class DateTimeConsumer<T> implements Consumer<LocalDateTime> {
    final Function1 function;

    DateTimeConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(LocalDateTime value) {
        Function1 callback = this.function;
        callback.invoke(value);
    }
}

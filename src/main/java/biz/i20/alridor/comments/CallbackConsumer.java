/*
 * Adapts a Kotlin Function1 to RxJava's Consumer: accept forwards each value to invoke and
 * discards its result.
 */
package biz.i20.alridor.comments;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class CallbackConsumer implements Consumer {
    private final Function1 function;

    CallbackConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}

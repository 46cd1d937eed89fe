/*
 * Adapts a Kotlin Function1 to an RxJava Consumer, discarding the function's return value.
 */
package biz.i20.alridor.favorites.bookmark;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}

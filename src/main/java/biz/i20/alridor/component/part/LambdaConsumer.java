/*
 * Adapts a Kotlin function to an RxJava Consumer so it can be passed to subscribe; the function's
 * return value is discarded.
 */
package biz.i20.alridor.component.part;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class LambdaConsumer<T> implements Consumer<T> {
    private final Function1<? super T, ?> callback;

    LambdaConsumer(Function1<? super T, ?> callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(T obj) {
        this.callback.invoke(obj);
    }
}

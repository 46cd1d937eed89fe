/*
 * Wraps a Kotlin function as an RxJava Consumer. Its accept invokes the callback with the value
 * and ignores what the callback returns.
 */
package biz.i20.alridor.selectloyalty;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class LambdaConsumer<T> implements Consumer<T> {
    private final Function1<? super T, ?> callback;

    LambdaConsumer(Function1<? super T, ?> callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(T value) {
        this.callback.invoke(value);
    }
}

/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer, invoking it for each value and
 * throwing if it returns null; it behaves the same as FunctionConsumer.
 */
package biz.i20.alridor.auth.email.register.login;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ValueConsumer<T> implements Consumer<T> {
    private final Function1 callback;

    ValueConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(T value) {
        Object result = this.callback.invoke(value);
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}

/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, as used for the registration result
 * and error callbacks. The return value is discarded after a non-null check.
 */
package biz.i20.alridor.auth.email.register.login;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer<T> implements Consumer<T> {
    private final Function1 callback;

    FunctionConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(T value) {
        Object result = this.callback.invoke(value);
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}

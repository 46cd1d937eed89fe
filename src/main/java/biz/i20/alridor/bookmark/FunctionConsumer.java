/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer so it can be passed to subscribe.
 * The function's result is discarded after a non-null check, which a null result fails.
 */
package biz.i20.alridor.bookmark;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer<T> implements Consumer<T> {
    private final Function1<? super T, ?> function;

    FunctionConsumer(Function1<? super T, ?> function) {
        this.function = function;
    }

    @Override
    public final void accept(T t) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
}

/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, discarding its result but throwing
 * if that result is null.
 */
package biz.i20.alridor.recordworkshop;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ActionConsumer<T> implements Consumer<T> {
    private final Function1 function;

    ActionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(T t) {
        Intrinsics.checkNotNullExpressionValue(function.invoke(t), "invoke(...)");
    }
}

/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. accept hands the item to the
 * function, discards a non-null result, and throws if the function returns null.
 */
package biz.i20.alridor.presentation.engine.components.points.search;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class CallbackConsumer implements Consumer {
    private final Function1 function;

    CallbackConsumer(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj), "invoke(...)");
    }
}

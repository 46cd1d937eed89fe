/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer. accept passes the item to the
 * function and throws a null-check error if the function returns null.
 */
package biz.i20.alridor.push.workshop;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void accept(Object t) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
}

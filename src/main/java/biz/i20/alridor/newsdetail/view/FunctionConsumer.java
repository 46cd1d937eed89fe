/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, so that each accepted value is
 * handed to that function.
 */
package biz.i20.alridor.newsdetail.view;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        // The function's result is thrown away, but a null result fails Kotlin's non-null check
        // and throws.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }

    private final Function1 function;
}

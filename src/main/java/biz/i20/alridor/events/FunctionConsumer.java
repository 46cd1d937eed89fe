/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: each accepted value is passed to the function,
 * and a null return throws.
 */
package biz.i20.alridor.events;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(function.invoke(o), "invoke(...)");
    }
}

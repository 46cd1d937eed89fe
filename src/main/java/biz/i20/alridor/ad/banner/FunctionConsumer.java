/*
 * Adapts a Kotlin one-argument function to an Rx Consumer: accept invokes the function and throws
 * if it returns null.
 */
package biz.i20.alridor.ad.banner;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements io.reactivex.functions.Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj),
                "invoke(...)");
    }
}

/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer. accept invokes the function and
 * drops its result, but fails if the function returns null.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

final class FunctionConsumer implements Consumer {

    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj), "invoke(...)");
    }
}

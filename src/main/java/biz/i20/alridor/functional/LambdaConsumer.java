package biz.i20.alridor.functional;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapter que trabaja con una lambda como opción de parametro
 */
final class LambdaConsumer implements Consumer {

    private final Function1 function;

    LambdaConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        // Invokes the wrapped function and checks only that its result is non-null, then discards
        // it.
        Intrinsics.checkNotNullExpressionValue(function.invoke(t), "invoke(...)");
    }
}

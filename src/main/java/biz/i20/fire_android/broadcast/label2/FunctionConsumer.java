/*
 * Lets a Kotlin Function1 act as an Rx Consumer: accept calls the function and drops its result.
 */
package biz.i20.fire_android.broadcast.label2;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx consumer.
final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // Throws if the function returns null; ErrorLogger returns Unit.INSTANCE, so this check
        // passes.
        Intrinsics.checkNotNullExpressionValue(function.invoke(value), "invoke(...)");
    }
}

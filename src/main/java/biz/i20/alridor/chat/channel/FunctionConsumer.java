/*
 * Bridges a Kotlin one-argument function to an Rx Consumer.
 */
package biz.i20.alridor.chat.channel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx consumer
final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // Calls the function with the value; a null result makes the check throw.
        Intrinsics.checkNotNullExpressionValue(function.invoke(value), "invoke(...)");
    }
}

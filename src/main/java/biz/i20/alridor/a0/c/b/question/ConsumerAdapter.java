/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: accept passes each value to the
 * function and requires the function's result to be non-null.
 */
package biz.i20.alridor.a0.c.b.question;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    ConsumerAdapter(Function1 function) { this.function = function; }

    @Override
    public final void accept(Object value) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(value), "invoke(...)");
    }
}

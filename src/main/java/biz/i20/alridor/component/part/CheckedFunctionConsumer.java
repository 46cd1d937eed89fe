/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each accepted value is passed to
 * the function, and a null result fails a null check.
 */
package biz.i20.alridor.component.part;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class CheckedFunctionConsumer implements Consumer {
    private final Function1 function;

    CheckedFunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(value), "invoke(...)");
    }
}

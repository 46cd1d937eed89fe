/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. Each value is passed to the
 * function, and a null result throws.
 */
package biz.i20.fire_android.comments;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    ConsumerAdapter(Function1 v) {
        function = v;
    }

    @Override
    public final void accept(Object value) {
        Intrinsics.checkNotNullExpressionValue(function.invoke(value), "invoke(...)");
    }
}

/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer so it can be passed where Rx expects
 * a callback.
 */
package biz.i20.fire_android.emoji.animation;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer<T> implements Consumer<T> {
    private final Function1<? super T, ?> function;

    FunctionConsumer(Function1<? super T, ?> function) {
        this.function = function;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(T t) {
        // The function's result is discarded but must be non-null, or the check throws.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
}

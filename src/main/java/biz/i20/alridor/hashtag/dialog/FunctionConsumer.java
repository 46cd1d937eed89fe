/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so each value is passed to that
 * function. It throws if the function returns null.
 */
package biz.i20.alridor.hashtag.dialog;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class FunctionConsumer<T> implements Consumer<T> {
    private final Function1<? super T, Unit> function;

    FunctionConsumer(Function1<? super T, Unit> function) {
        this.function = function;
    }

    @Override
    public final void accept(T t) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
}

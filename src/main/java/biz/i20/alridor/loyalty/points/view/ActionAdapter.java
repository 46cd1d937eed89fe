/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer so it can be passed to subscribe.
 * The function's result is discarded after being checked for null.
 */
package biz.i20.alridor.loyalty.points.view;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ActionAdapter<T> implements Consumer<T> {
    private final Function1 function;

    /**
     * The function is kept for the adapter's whole life and is run once per accepted item.
     */
    ActionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(T t) {
        Object result = function.invoke(t);
        // Throws if the function returned null, so wrapped functions must return a value such as
        // Unit.
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}

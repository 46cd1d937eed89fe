/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, calling it with each received value
 * and throwing if the function returns null.
 */
package biz.i20.alridor.currentevents.ui;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class LambdaConsumer implements Consumer {
    private final Function1 callback;

    LambdaConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullExpressionValue(callback.invoke(obj), "invoke(...)");
    }
}

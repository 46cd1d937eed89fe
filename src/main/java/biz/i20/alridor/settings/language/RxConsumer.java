/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer so a stream can call it per item.
 */
package biz.i20.alridor.settings.language;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class RxConsumer implements Consumer {
    private final Function1 callback;

    RxConsumer(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void accept(Object it) {
        // Invokes the callback, then requires its result to be non-null.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(it), "invoke(...)");
    }
}

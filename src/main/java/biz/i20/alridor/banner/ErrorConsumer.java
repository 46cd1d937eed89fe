/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, passing each value to it and
 * throwing NullPointerException if it returns null.
 */
package biz.i20.alridor.banner;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ErrorConsumer implements Consumer {
    private final Function1 handler;

    public final void accept(Object value) {
        Intrinsics.checkNotNullExpressionValue(this.handler.invoke(value), "invoke(...)");
    }

    ErrorConsumer(Function1 handler) {
        super();
        this.handler = handler;
    }
}

/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer so it can be passed to doOnError or
 * subscribe; accept discards the result but throws if it is null.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone.flow;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerAdapter implements Consumer {

    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    public final void accept(Object value) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(value), "invoke(...)");
    }
}

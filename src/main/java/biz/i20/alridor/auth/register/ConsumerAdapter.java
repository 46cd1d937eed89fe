/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so accept simply calls it; a null
 * result makes the null check throw.
 */
package biz.i20.alridor.auth.register;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerAdapter implements Consumer {
    private final Function1 consumer;

    @Override
    public final void accept(Object value) {
        Intrinsics.checkNotNullExpressionValue(this.consumer.invoke(value), "invoke(...)");
    }

    ConsumerAdapter(Function1 consumer) {
        this.consumer = consumer;
    }
}

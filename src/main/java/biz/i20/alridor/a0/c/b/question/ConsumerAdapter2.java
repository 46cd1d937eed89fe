package biz.i20.alridor.a0.c.b.question;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same adapter as ConsumerAdapter; it wraps the failure callback passed to subscribe in
 * sendQuestion.
 */
final class ConsumerAdapter2 implements Consumer {
    private final Function1 function;

    ConsumerAdapter2(Function1 function) { this.function = function; }

    @Override
    public final void accept(Object p0) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(p0), "invoke(...)");
    }
}

package biz.i20.alridor.hashtag.dialog;

import kotlin.a0;
import kotlin.h0.c.l_2;

/**
 * Adapts a single-argument function into an Rx consumer so a function can be used where a callback
 * is expected.
 */
final class FunctionConsumer<T> implements g.d.h0.f_2<T> {
    private final l_2<? super T, a0> function;

    FunctionConsumer(l_2<? super T, a0> function) {
        this.function = function;
    }

    @Override
    public final void h(T t) {
        // The function's result is only checked for null and then discarded.
        kotlin.h0.d.l_2.f(this.function.l(t), "invoke(...)");
    }
}

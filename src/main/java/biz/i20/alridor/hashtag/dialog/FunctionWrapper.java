package biz.i20.alridor.hashtag.dialog;

import g.d.h0.g_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a single-argument function into an Rx mapping function.
 */
final class FunctionWrapper<T, R> implements g_2<T, R> {
    private final l_2<? super T, ? extends R> function;

    FunctionWrapper(l_2<? super T, ? extends R> function) {
        this.function = function;
    }

    @Override
    public final R f(T t) {
        return function.l(t);
    }
}

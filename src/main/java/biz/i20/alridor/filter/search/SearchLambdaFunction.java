package biz.i20.alridor.filter.search;

import g.d.h0.g_2;

import kotlin.h0.c.l_2;

/**
 * Lets a Kotlin one-argument function serve as an Rx mapping function, passing values through it
 * unchanged.
 */
final class SearchLambdaFunction implements g_2 {

    private final l_2 function;

    SearchLambdaFunction(l_2 function) {
        this.function = function;
    }

    @Override
    public final Object f(Object t) {
        return function.l(t);
    }
}

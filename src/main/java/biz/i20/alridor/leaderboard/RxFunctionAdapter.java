package biz.i20.alridor.leaderboard;

import g.d.h0.g_2;

import kotlin.jvm.functions.Function1;

/**
 * Lets a Kotlin Function1 be passed where g_2 is expected by forwarding each value to it and
 * returning its result unchanged.
 */
final class RxFunctionAdapter implements g_2 {
    private final Function1 function;

    RxFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object f(Object obj) {
        return this.function.invoke(obj);
    }
}

package biz.i20.alridor.news.attach;

import g.d.h0.g_2;

import kotlin.h0.c.l_2;

// Adapts a Kotlin function to an Rx mapping function.
final class CallbackFunction implements g_2 {
    private final l_2 action;

    CallbackFunction(l_2 action) {
        this.action = action;
    }

    @Override
    public final Object f(Object p1) {
        // The wrapped function's result is passed on unchanged as the mapped value.
        return action.l(p1);
    }
}

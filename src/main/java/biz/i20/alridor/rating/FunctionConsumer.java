package biz.i20.alridor.rating;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

// Passes each received value to a Kotlin function.
final class FunctionConsumer implements f_2 {
    /**
     * Holds a Kotlin one-argument function.
     */
    private final l_2 callback;

    FunctionConsumer(l_2 func) {
        this.callback = func;
    }

    /**
     * Any value passed here goes to the callback unchecked; callers cast it themselves.
     */
    @Override
    public final void h(Object value) {
        this.callback.l(value);
    }
}

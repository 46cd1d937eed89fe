package biz.i20.alridor.eventworkshop.ui;

import kotlin.h0.c.l_2;

/**
 * Lets a Kotlin one-argument function act as a stream consumer; its result is discarded.
 */
final class ConsumerAdapter implements g.d.h0.f_2 {

    private final l_2 function;

    ConsumerAdapter(l_2 function){
        this.function = function;
    }

    @Override
    public final void h(Object o) {
      kotlin.h0.d.l_2.f(function.l(o), "invoke(...)");
    }
}

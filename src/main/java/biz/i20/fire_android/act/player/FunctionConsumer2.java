package biz.i20.fire_android.act.player;

/**
 * Adapts a one-argument function into a stream consumer, discarding its result.
 */
final class FunctionConsumer2 implements g.d.h0.f_2 {
    private final kotlin.h0.c.l_2 function;

    FunctionConsumer2(kotlin.h0.c.l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(Object p1) {
        Object invoke = this.function.l(p1);
        kotlin.h0.d.l_2.f(invoke, "invoke(...)");
    }
}

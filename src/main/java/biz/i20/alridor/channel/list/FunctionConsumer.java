package biz.i20.alridor.channel.list;

/**
 * Adapts a one-argument Kotlin function to an Rx consumer; the function's result is discarded
 * after a non-null check.
 */
final class FunctionConsumer<TInput, TResult> implements g.d.h0.f_2<TInput> {

    private final kotlin.h0.c.l_2 function;

    FunctionConsumer(kotlin.h0.c.l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(TInput it) {
        Object result = function.l(it);
        kotlin.h0.d.l_2.f(result, "invoke(...)");
    }
}

package biz.i20.alridor.question.form;

import g.d.h0.f_2;

import kotlin.jvm.functions.Function1;

/**
 * Forwards each value given to h to the wrapped function; the function's result is discarded.
 */
final class LambdaConsumer implements f_2 {
    private final Function1 function;

    LambdaConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void h(Object p0) {
        this.function.invoke(p0);
    }
}

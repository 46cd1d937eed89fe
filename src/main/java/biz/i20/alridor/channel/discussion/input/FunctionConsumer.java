package biz.i20.alridor.channel.discussion.input;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx consumer.
final class FunctionConsumer implements g.d.h0.f_2 {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void h(Object value) {
        this.function.invoke(value);
    }
}

package biz.i20.alridor.functional;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to the io.reactivex.functions.Consumer callback, passing each value through.
 */
final class FunctionConsumer implements io.reactivex.functions.Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}

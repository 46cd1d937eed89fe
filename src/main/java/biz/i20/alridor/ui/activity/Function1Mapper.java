package biz.i20.alridor.ui.activity;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to an Rx mapping function.
 */
final class Function1Mapper implements Function {
    private final Function1 function;

    Function1Mapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object it) {
        // Unlike the consumers, the function's result is returned as the mapped value.
        return this.function.invoke(it);
    }
}

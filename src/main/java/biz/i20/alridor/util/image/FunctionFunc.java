package biz.i20.alridor.util.image;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/** Adapts a Kotlin function to an Rx mapping function. */
final class FunctionFunc implements Function {
    /**
     * Maps each item through the Kotlin function and returns its result.
     */
    private final Function1 function;

    FunctionFunc(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}

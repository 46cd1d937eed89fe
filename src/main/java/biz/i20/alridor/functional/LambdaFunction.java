package biz.i20.alridor.functional;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapter para funcionar con lamdas, y que sea compatible con Rx
 */
final class LambdaFunction implements Function {

    private final Function1 function;

    LambdaFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object t) {
        // Forwards the value to the wrapped function unchanged and returns whatever it produces.
        return function.invoke(t);
    }
}

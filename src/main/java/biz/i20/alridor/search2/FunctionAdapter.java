package biz.i20.alridor.search2;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used as an Rx function
final class FunctionAdapter implements Function {
    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object input) {
        // Returns the function's result as is. Any exception it throws goes to Rx as an error.
        return function.invoke(input);
    }
}

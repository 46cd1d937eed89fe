package biz.i20.alridor.channel.list;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used where Rx expects a Function.
final class FunctionAdapter implements Function {
    private final Function1 function;

    FunctionAdapter(Function1 function)
    {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        // Raw types mean the argument's type is checked only inside the wrapped function.
        return this.function.invoke(value);
    }
}

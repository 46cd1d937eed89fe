package biz.i20.alridor.channel.source;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin Function1 to the RxJava Function interface
final class FunctionAdapter implements Function {
    private final Function1 function;

    /**
     * Uses raw types, so the argument is passed through unchecked. The wrapped function must
     * accept whatever the upstream emits.
     */
    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}

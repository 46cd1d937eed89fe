/*
 * Adapts a Kotlin Function1 to RxJava's Function, so property and method references can be passed
 * to map and flatMapCompletable. apply just invokes the wrapped function.
 */
package biz.i20.alridor.session;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
    private final Function1 function;

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }

    FunctionAdapter(Function1 function) {
        this.function = function;
    }
}

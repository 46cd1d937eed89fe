/*
 * Adapts a Kotlin Function1 to an RxJava Function, returning the function's result unchanged.
 */
package biz.i20.alridor.favorites.bookmark;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}

/*
 * Wraps a Kotlin one-argument function as an RxJava Function that returns whatever the function
 * returns, for use in map steps.
 */
package app.geomap.presenter;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements io.reactivex.functions.Function {

    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object it) {
        return function.invoke(it);
    }
}

/*
 * Adapts a Kotlin one-argument function to an RxJava Function and returns its result unchanged;
 * EmailVerifier's map steps use it to run their validators.
 */
package biz.i20.alridor.auth.register;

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

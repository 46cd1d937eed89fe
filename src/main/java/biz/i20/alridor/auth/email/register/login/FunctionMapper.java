/*
 * Adapts a Kotlin one-argument function to an RxJava Function so function references can be used
 * in map and flatMapCompletable.
 */
package biz.i20.alridor.auth.email.register.login;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionMapper<T, R> implements Function<T, R> {
    private final Function1 function;

    FunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final R apply(T value) {
        // The cast to R is unchecked under erasure; a wrong type only fails where the result is
        // later used.
        return (R) this.function.invoke(value);
    }
}

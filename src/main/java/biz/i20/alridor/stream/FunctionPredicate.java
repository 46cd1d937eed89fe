/*
 * Adapts a Kotlin one-argument function to an RxJava predicate.
 */
package biz.i20.alridor.stream;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

final class FunctionPredicate implements Predicate {
    private final Function1 function;

    FunctionPredicate(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object value) {
        Object result = this.function.invoke(value);
        // The function must return a non-null Boolean; a null result fails on unboxing and a
        // result of any other type fails the cast.
        return ((Boolean) result).booleanValue();
    }
}

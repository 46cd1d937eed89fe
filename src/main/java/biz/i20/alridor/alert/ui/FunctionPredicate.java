/*
 * Adapts a Kotlin one-argument function to an RxJava Predicate. The result is cast to Boolean, so
 * a non-Boolean result throws ClassCastException and null throws NullPointerException on unboxing.
 */
package biz.i20.alridor.alert.ui;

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
        return (Boolean) result;
    }
}

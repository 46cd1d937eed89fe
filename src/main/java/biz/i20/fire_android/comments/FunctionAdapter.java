/*
 * Adapts a Kotlin one-argument function to an RxJava Function, returning the function's result for
 * each value unchanged.
 */
package biz.i20.fire_android.comments;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
   private final Function1 function;

    FunctionAdapter(Function1 v) {
       function = v;
    }

    @Override
    public final Object apply(Object value) {
       return function.invoke(value);
    }
}

/*
 * Adapts a Kotlin one-argument function to an RxJava Function so it can be passed to map; apply
 * returns whatever the wrapped function returns for the input.
 */
package biz.i20.alridor.news.edit;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class LambdaFunction implements Function {
    private final Function1 function;

    LambdaFunction(Function1 function) {
        this.function = function;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object t) {
        return this.function.invoke(t);
    }
}

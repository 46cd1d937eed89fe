/*
 * Adapts a Kotlin one-argument function to an RxJava Function, so HashTagSuggester can pass
 * formatTags to map; apply returns the function's result unchanged.
 */
package biz.i20.alridor.hashtag.dialog;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionWrapper<T, R> implements Function<T, R> {
    private final Function1<? super T, ? extends R> function;

    FunctionWrapper(Function1<? super T, ? extends R> function) {
        this.function = function;
    }

    @Override
    public final R apply(T t) {
        return function.invoke(t);
    }
}

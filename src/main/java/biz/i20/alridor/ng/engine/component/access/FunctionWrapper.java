/*
 * Adapts a Kotlin Function1 to RxJava's Function by forwarding apply to invoke and returning its
 * result unchanged.
 */
package biz.i20.alridor.ng.engine.component.access;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionWrapper<T, R> implements Function<T, R> {
    private final Function1<T, R> function;

    FunctionWrapper(Function1<T, R> function) {
        this.function = function;
    }

    @Override
    public final R apply(T t) {
        return this.function.invoke(t);
    }
}

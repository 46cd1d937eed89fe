package biz.i20.alridor.init.saas.workflow;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapter for Function1 which allows kotlin function be passed to operators where Java lambda expected
 */
final class FunctionMapper<T, R> implements Function<T, R> {

    private final Function1<? super T, ? extends R> function;

    FunctionMapper(Function1<? super T, ? extends R> function) {
        this.function = function;
    }

    @Override
    public R apply(T value) {
        return function.invoke(value);
    }

}

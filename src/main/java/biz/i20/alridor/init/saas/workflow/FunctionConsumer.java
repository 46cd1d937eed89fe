/*
 * Adapts a Kotlin Function1 to an RxJava Consumer, so accept invokes the function with the value
 * and discards whatever it returns.
 */
package biz.i20.alridor.init.saas.workflow;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Creates Consumer from Function1
 */
final class FunctionConsumer<T> implements Consumer<T> {

    private final Function1<? super T, ?> func;

    FunctionConsumer(Function1<? super T, ?> func) {
        this.func = func;
    }

    @Override
    public void accept(T value) {
        func.invoke(value);
    }
}

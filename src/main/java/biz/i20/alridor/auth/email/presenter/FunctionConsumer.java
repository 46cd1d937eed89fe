/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, passing each value through and
 * dropping the function's return value.
 */
package biz.i20.alridor.auth.email.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
         this.function.invoke(value);
    }
}

/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer, passing each item straight to the
 * function and dropping its result.
 */
package biz.i20.alridor.a0.c.b.d2.datepicker;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    @Override
    public final void accept(Object item) {
        this.function.invoke(item);
    }

    FunctionConsumer(Function1 function){
        this.function = function;
    }
}

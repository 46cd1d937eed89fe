/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so each accepted value is passed to
 * the function and its result dropped.
 */
package biz.i20.alridor.event.workshop.ui;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function2) {
        this.function = function2;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}

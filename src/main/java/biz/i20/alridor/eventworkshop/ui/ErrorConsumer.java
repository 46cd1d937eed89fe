/*
 * Adapts a Kotlin function to an RxJava Consumer; WorkshopAction uses it to route subscription
 * errors to onActionError.
 */
package biz.i20.alridor.eventworkshop.ui;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ErrorConsumer implements Consumer {
    private final Function1 function;

    ErrorConsumer(Function1 function2) {
        this.function = function2;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}

/*
 * Adapts a Kotlin function to an RxJava Consumer; CreateAction uses it so each created Event is
 * passed to onSaved.
 */
package biz.i20.alridor.eventworkshop.ui;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class SavedConsumer implements Consumer {
    private final Function1 function;

    SavedConsumer(Function1 function2) {
        this.function = function2;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}

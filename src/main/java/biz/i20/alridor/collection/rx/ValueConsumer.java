/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; each accepted value is passed to it
 * and the result is discarded.
 */
package biz.i20.alridor.collection.rx;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ValueConsumer implements Consumer {
    private final Function1 function;

    ValueConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object it) {
        this.function.invoke(it);
    }
}

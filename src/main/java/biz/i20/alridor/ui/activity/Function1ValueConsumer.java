/*
 * Adapts a Kotlin one-argument function to RxJava's Consumer interface by calling it with every
 * accepted item and dropping whatever it returns.
 */
package biz.i20.alridor.ui.activity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to an Rx consumer.
 */
final class Function1ValueConsumer implements Consumer {
    private final Function1 function;

    Function1ValueConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object it) {
        this.function.invoke(it);
    }
}

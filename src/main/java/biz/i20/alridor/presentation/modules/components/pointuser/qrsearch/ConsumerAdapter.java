/*
 * Lets a Kotlin one-argument function serve as an RxJava Consumer. Each accepted value is passed
 * to the function and its result is discarded; onStart uses it as the permission request's error
 * handler.
 */
package biz.i20.alridor.presentation.modules.components.pointuser.qrsearch;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to an Rx consumer.
 */
final class ConsumerAdapter implements Consumer {

    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object it) {
        function.invoke(it);
    }
}

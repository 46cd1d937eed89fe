/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; createDiscussion uses it to route
 * request errors to ErrorCallback.
 */
package biz.i20.alridor.question.form;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class LambdaConsumer implements Consumer {
    private final Function1 function;

    LambdaConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}

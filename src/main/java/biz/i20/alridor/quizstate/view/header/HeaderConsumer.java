/*
 * Lets a Kotlin Function1 act as an RxJava Consumer: accept invokes the callback and drops its
 * return value.
 */
package biz.i20.alridor.quizstate.view.header;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class HeaderConsumer implements Consumer {
    private final Function1 callback;

    HeaderConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        this.callback.invoke(value);
    }
}

/*
 * Wraps a Kotlin function as an RxJava Consumer; SessionManager uses it for the Glide disk-cache
 * clear and its error logging.
 */
package biz.i20.alridor.session;

import kotlin.jvm.functions.Function1;

final class NotifyingConsumer implements io.reactivex.functions.Consumer {
    private final Function1 function;

    NotifyingConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        function.invoke(obj);
    }
}

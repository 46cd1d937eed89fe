/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; each accepted value is passed to it
 * and the result dropped.
 */
package biz.i20.alridor.gallery.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        function.invoke(t);
    }
}

/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; the load pipeline uses it to relate
 * each emitted list to the gallery.
 */
package biz.i20.alridor.gallery.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class ListConsumer implements Consumer {
    private final Function1 function;

    ListConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        function.invoke(t);
    }
}

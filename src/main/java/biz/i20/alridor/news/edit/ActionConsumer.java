package biz.i20.alridor.news.edit;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to the Consumer consumer interface by forwarding h to invoke.
 */
final class ActionConsumer implements Consumer {
    private final Function1 function;

    ActionConsumer(Function1 function) {
        this.function = function;
    }
    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}

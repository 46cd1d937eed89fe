package biz.i20.alridor.leaderboard;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Passes each received value on to a Kotlin function.
 */
final class FunctionConsumer implements Consumer {

    /**
     * Any value passed to accept goes to this function without a type check.
     */
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}

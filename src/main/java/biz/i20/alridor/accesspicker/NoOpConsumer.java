package biz.i20.alridor.accesspicker;

import biz.i20.data.ng.engine.manager.functions.Operator;

import io.reactivex.functions.Consumer;

/**
 * Shared do-nothing success handler; values arrive only for their side effects upstream.
 */
final class NoOpConsumer<T> implements Consumer<Operator> {

    public static final NoOpConsumer INSTANCE = new NoOpConsumer<>();

    NoOpConsumer() {
        super();
    }

    @Override
    public final void accept(Operator it) {
    }

}

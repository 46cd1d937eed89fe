/*
 * Shared Consumer that ignores each Long; startTimer subscribes with it because its ticks are
 * handled upstream.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone.flow;

import io.reactivex.functions.Consumer;

final class NoOpConsumer<T> implements Consumer<Long> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Long value) {
    }
}

/*
 * A shared no-op success consumer for the unregister chain, since doOnSuccess already shows the
 * message.
 */
package biz.i20.alridor.contest.registration;

import io.reactivex.functions.Consumer;

final class UnregisterSuccessConsumer<T> implements Consumer<Boolean> {
    public static final UnregisterSuccessConsumer INSTANCE = new UnregisterSuccessConsumer<>();

    @Override
    public final void accept(final Boolean b) {
    }
}

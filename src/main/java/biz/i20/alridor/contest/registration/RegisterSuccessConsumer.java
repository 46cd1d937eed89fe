/*
 * A shared no-op success consumer for the registration chain, since doOnSuccess already shows the
 * message.
 */
package biz.i20.alridor.contest.registration;

import io.reactivex.functions.Consumer;

final class RegisterSuccessConsumer<T> implements Consumer<Boolean> {
    public static final RegisterSuccessConsumer INSTANCE = new RegisterSuccessConsumer<>();

    @Override
    public final void accept(final Boolean b) {
    }
}

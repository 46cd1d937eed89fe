/*
 * A success callback that ignores each ApiResult; on success, the real work runs earlier in the
 * chain, in the doOnSuccess hooks.
 */
package biz.i20.alridor.favorites;

import app.user.model.ApiResult;

import io.reactivex.functions.Consumer;

final class NoOpSubscriber<T> implements Consumer<ApiResult> {
    public static final NoOpSubscriber INSTANCE = new NoOpSubscriber();

    @Override
    public final void accept(ApiResult it) {
    }
}

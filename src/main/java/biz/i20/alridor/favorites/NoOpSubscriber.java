package biz.i20.alridor.favorites;

import app.user.model.ApiResult;

import g.d.h0.f_2;

/**
 * Results are ignored here because PendingRegisteredLogger already handles each successful entry.
 */
final class NoOpSubscriber<T> implements f_2<ApiResult> {
    public static final NoOpSubscriber INSTANCE = new NoOpSubscriber();

    @Override
    public final void h(ApiResult it) {
    }
}

/*
 * Unwraps the value of a Result into a ShareUrlResponse for subscribeShareUrl. A null value makes
 * requireNonNull throw NullPointerException, which reaches that subscription's error handler.
 */
package biz.i20.fire_android.act.player;

import java.util.Objects;

import biz.i20.fire_android.base.network.ShareUrlResponse;
import biz.i20.fire_android.rx.Result;
import io.reactivex.functions.Function;

final class ShareUrlMapper<T, R> implements Function<Result<ShareUrlResponse>, ShareUrlResponse> {
 public static final ShareUrlMapper INSTANCE = new ShareUrlMapper<>();

    @Override
    public final ShareUrlResponse apply(Result<ShareUrlResponse> it) {
        Object value = it.getValue();
        Objects.requireNonNull(value);
        return (ShareUrlResponse) value;
    }
}

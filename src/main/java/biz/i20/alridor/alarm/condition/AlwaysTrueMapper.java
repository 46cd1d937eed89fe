/*
 * RxJava mapping function that ignores the API result it receives and yields true, used by
 * ScheduleFavoriteController to turn a successful schedule-add response into a Boolean.
 */
package biz.i20.alridor.alarm.condition;

import app.user.model.ApiResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class AlwaysTrueMapper<T, R> implements Function<ApiResult, Boolean> {
    public static final AlwaysTrueMapper INSTANCE = new AlwaysTrueMapper();

    AlwaysTrueMapper() {
    }

    @Override
    public final Boolean apply(ApiResult apiResult) {
        // A null result throws here, so null is never mapped to true.
        Intrinsics.checkNotNullParameter(apiResult, "it");
        return Boolean.valueOf(true);
    }
}

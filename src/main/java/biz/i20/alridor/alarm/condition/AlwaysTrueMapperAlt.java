/*
 * Same shape as AlwaysTrueMapper: it maps any non-null API result to true, and
 * ScheduleFavoriteController applies it to the remove-from-schedule response.
 */
package biz.i20.alridor.alarm.condition;

import app.user.model.ApiResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class AlwaysTrueMapperAlt<T, R> implements Function<ApiResult, Boolean> {
    public static final AlwaysTrueMapperAlt INSTANCE = new AlwaysTrueMapperAlt();

    AlwaysTrueMapperAlt() {
    }

    @Override
    public final Boolean apply(ApiResult apiResult) {
        // Null input fails this check instead of mapping to true.
        Intrinsics.checkNotNullParameter(apiResult, "it");
        return Boolean.valueOf(true);
    }
}

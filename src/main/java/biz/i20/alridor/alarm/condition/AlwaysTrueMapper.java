package biz.i20.alridor.alarm.condition;

import app.user.model.ApiResult;

import g.d.h0.g_2;

import kotlin.h0.d.l_2;

/**
 * Maps any add response to true; errors are already raised by throwErrorsIfExists before this
 * step.
 */
final class AlwaysTrueMapper<T, R> implements g_2<ApiResult, Boolean> {
    public static final AlwaysTrueMapper INSTANCE = new AlwaysTrueMapper();

    AlwaysTrueMapper() {
    }

    @Override
    public final Boolean f(ApiResult apiResult) {
        l_2.g(apiResult, "it");
        return Boolean.valueOf(true);
    }
}

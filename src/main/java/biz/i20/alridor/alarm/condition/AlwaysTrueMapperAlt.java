package biz.i20.alridor.alarm.condition;

import app.user.model.ApiResult;

import g.d.h0.g_2;

import kotlin.h0.d.l_2;

/**
 * Maps any remove response to true; failed results are raised as errors before this mapper runs.
 */
final class AlwaysTrueMapperAlt<T, R> implements g_2<ApiResult, Boolean> {
    public static final AlwaysTrueMapperAlt INSTANCE = new AlwaysTrueMapperAlt();

    AlwaysTrueMapperAlt() {
    }

    @Override
    public final Boolean f(ApiResult apiResult) {
        l_2.g(apiResult, "it");
        return Boolean.valueOf(true);
    }
}

package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.fire_android.network.response.Response;

import g.d.h0.g_2;

import kotlin.a0;

/**
 * Wraps the failure in a Response so callers branch on the result instead of on an error.
 */
final class DeleteErrorMapper<T, R> implements g_2<Throwable, Response<a0>> {

    public static final DeleteErrorMapper INSTANCE = new DeleteErrorMapper();

    @Override
    public final Response<a0> f(Throwable it) {
        kotlin.h0.d.l_2.g(it, "it");
        return Response.Companion.error(it);
    }
}

package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.video.model.Synopsis;
import biz.i20.fire_android.network.response.Response;

import g.d.h0.g_2;

import kotlin.a0;

/**
 * Any successful delete body becomes a success Response with no payload.
 */
final class DeleteResponseMapper<T, R> implements g_2<Synopsis, Response<a0>> {

    public static final DeleteResponseMapper INSTANCE = new DeleteResponseMapper();

    @Override
    public final Response<a0> f(Synopsis it) {
        kotlin.h0.d.l_2.g(it, "it");
        return Response.Companion.success(a0.a);
    }
}

package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.video.model.Synopsis;

import g.d.h0.g_2;

import java.util.List;

/**
 * Stateless mapper from a list response to its data list, shared as a singleton.
 */
final class ResponseDataMapper<T, R> implements g_2<ListResponse<Synopsis>, List<? extends Synopsis>> {

    public static final ResponseDataMapper INSTANCE = new ResponseDataMapper();

    @Override
    public final List<Synopsis> f(ListResponse<Synopsis> it) {
        kotlin.h0.d.l_2.g(it, "it");
        return it.getData();
    }
}

package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.video.model.StatusRequest;

import g.d.h0.g_2;

/**
 * Ignores the response and returns the uuid captured at construction.
 */
final class ConstantUuidMapper<T, R> implements g_2<StatusRequest, String> {

    final String uuid;

    ConstantUuidMapper(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public final String f(StatusRequest it) {
        kotlin.h0.d.l_2.g(it, "it");
        return this.uuid;
    }
}

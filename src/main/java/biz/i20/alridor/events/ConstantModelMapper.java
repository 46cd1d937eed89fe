package biz.i20.alridor.events;

import biz.i20.alridor.video.data.tracking.FireBmEventModel;

import g.d.h0.g_2;

import kotlin.h0.d.l_2;

/**
 * Discards the incoming id and yields the captured model, so the chain switches from the id to the
 * event model.
 */
final class ConstantModelMapper<T, R> implements g_2<Integer, FireBmEventModel> {
    final FireBmEventModel model;

    ConstantModelMapper(FireBmEventModel model) {
        this.model = model;
    }

    @Override
    public final FireBmEventModel f(Integer it) {
        l_2.g(it, "it");
        return model;
    }
}

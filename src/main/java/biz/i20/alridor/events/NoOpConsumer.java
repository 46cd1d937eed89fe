package biz.i20.alridor.events;

import biz.i20.alridor.video.data.tracking.FireBmEventModel;

import g.d.h0.f_2;

/**
 * Success handler for the update chain that ignores the returned model.
 */
final class NoOpConsumer<T> implements f_2<FireBmEventModel> {
    public static final NoOpConsumer instance = new NoOpConsumer();
    @Override
    public final void h(FireBmEventModel model) {
    }
}

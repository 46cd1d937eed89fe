package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.video.model.Synopsis;

import g.d.h0.f_2;

import java.util.List;

/**
 * Results are consumed through side effects upstream, so the subscriber ignores them.
 */
final class NoOpListConsumer<T> implements f_2<List<Synopsis>> {

    public static final NoOpListConsumer INSTANCE = new NoOpListConsumer();

    @Override
    public final void h(List<Synopsis> it) {
    }
}

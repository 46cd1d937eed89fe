package biz.i20.fire_android.comment2;

import biz.i20.fire_android.model.StreamItem;

/**
 * Reduces a stream item to its id, which the presenter stores as broadcastCount.
 */
final class StateToCountMapper<T, R> implements g.d.h0.g_2<StreamItem, Integer>
{
    public static final StateToCountMapper INSTANCE = new StateToCountMapper();
    
    @Override
    public final Integer f(final StreamItem streamItem) {
        kotlin.h0.d.l_2.g(streamItem, "it");
        return streamItem.getId();
    }
}

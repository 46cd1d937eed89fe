/*
 * Maps a stream item to its id; the presenter stores that id as broadcastCount and puts it into
 * each label request.
 */
package biz.i20.fire_android.comment2;

import biz.i20.fire_android.model.StreamItem;

final class StateToCountMapper<T, R> implements io.reactivex.functions.Function<StreamItem, Integer>
{
    public static final StateToCountMapper INSTANCE = new StateToCountMapper();
    
    @Override
    public final Integer apply(final StreamItem streamItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(streamItem, "it");
        return streamItem.getId();
    }
}

/*
 * Maps a list of channels to the list of their entities, keeping the same order, for the picker's
 * load stream.
 */
package biz.i20.alridor.channel.picker;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.Channel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class ChannelsMapper<T, R> implements Function {
    public static final ChannelsMapper INSTANCE = new ChannelsMapper<>();

    @Override
    public Object apply(Object obj) {
        // The cast is unchecked; an input that is not a List fails here with ClassCastException.
        return toChannels((List<Channel>) obj);
    }

    public final List<EntityWrapper> toChannels(List<Channel> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The list is presized to the input's size, since a List is always a Collection; an empty
        // input gives an empty result.
        ArrayList<EntityWrapper> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
        Iterator<Channel> iterator = it.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().getEntity());
        }
        return list;
    }
}

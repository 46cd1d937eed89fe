/*
 * Rx mapping function, shared as INSTANCE, that turns a list of Channel objects into a list of
 * their EntityWrapper entities in the same order. DiscussionListScreen applies it to the lists
 * that ChannelUpdater emits.
 */
package biz.i20.alridor.channel.list;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.Channel;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

final class EntityListMapper<T, R> implements Function {
    public static final EntityListMapper INSTANCE;

    public final List<EntityWrapper> toEntities(List<Channel> it) {
        // Capacity is the input's size when it is a Collection and 10 otherwise; an empty input
        // gives an empty list.
        ArrayList<EntityWrapper> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
        Iterator<Channel> iterator = it.iterator();

        while (iterator.hasNext()) {
            Channel channel = iterator.next();
            entities.add(channel.getEntity());
        }

        return entities;
    }

    @Override
    public Object apply(Object channels) {
        // The raw list is cast unchecked; an element that is not a Channel fails with
        // ClassCastException inside toEntities.
        return this.toEntities((List) channels);
    }

    EntityListMapper() {
    }

    static {
        EntityListMapper instance = new EntityListMapper();
        INSTANCE = instance;
    }
}

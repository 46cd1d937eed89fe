/*
 * Turns a list of EventDetails back into the EntityWrapper that each one holds, keeping their
 * order. ContestWidget applies it to every list the interactor publishes.
 */
package biz.i20.alridor.contest.interactor;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.EventDetails;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class ContestEntitiesMapper<T, R> implements Function {
    public static final ContestEntitiesMapper instance = new ContestEntitiesMapper();

    public final List<EntityWrapper> toEntities(List<EventDetails> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Iterator<EventDetails> iterator = it.iterator();
        // The capacity is the input size because the input is a collection. Example: three
        // contests give three entities in the same order, and an empty list gives an empty list.
        ArrayList<EntityWrapper> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));

        while (iterator.hasNext()) {
            entities.add(iterator.next().getEntity());
        }

        return entities;
    }

    @Override
    public Object apply(Object o) {
        return toEntities((List) o);
    }
}

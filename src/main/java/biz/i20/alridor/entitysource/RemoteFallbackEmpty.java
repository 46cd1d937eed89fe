/*
 * Turns any error from the remote generator into an empty entity list, so CompositeGenerator.load
 * can still zip and merge whatever the local side produced.
 */
package biz.i20.alridor.entitysource;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class RemoteFallbackEmpty<T, R> implements Function<Throwable, List<? extends EntityWrapper>> {
    public static final RemoteFallbackEmpty INSTANCE = new RemoteFallbackEmpty();

    @Override
    public final List<EntityWrapper> apply(Throwable it) {
        return CollectionsKt.emptyList();
    }

}

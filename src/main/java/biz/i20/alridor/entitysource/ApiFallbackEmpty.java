/*
 * Maps any error from a remote JSON request to an empty entity list, so RemoteApiGenerator.load
 * emits an empty result instead of failing its stream.
 */
package biz.i20.alridor.entitysource;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class ApiFallbackEmpty<T, R> implements Function<Throwable, List<? extends EntityWrapper>> {
    public static final ApiFallbackEmpty INSTANCE = new ApiFallbackEmpty();

    @Override
    public final List<EntityWrapper> apply(Throwable it) {
        return CollectionsKt.emptyList();
    }
}

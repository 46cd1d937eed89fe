/*
 * Turns any error from the local generator into an empty entity list, so the zip in
 * CompositeGenerator.load still receives a value from the local side.
 */
package biz.i20.alridor.entitysource;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class LocalFallbackEmpty<T, R> implements Function<Throwable, List<? extends EntityWrapper>> {
    public static final LocalFallbackEmpty INSTANCE = new LocalFallbackEmpty();

    @Override
    public final List<EntityWrapper> apply(Throwable it) {
        return CollectionsKt.emptyList();
    }

}

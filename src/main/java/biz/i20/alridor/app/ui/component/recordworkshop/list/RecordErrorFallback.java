/*
 * Stateless RxJava error handler shared through INSTANCE: for any Throwable it returns an empty
 * list, so a failed record load looks like an empty result.
 */
package biz.i20.alridor.app.ui.component.recordworkshop.list;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class RecordErrorFallback<T, R> implements Function<Throwable, List<? extends EntityWrapper>> {

    public static final RecordErrorFallback INSTANCE = new RecordErrorFallback<>();

    @Override
    public final List<EntityWrapper> apply(Throwable it) {
        return CollectionsKt.emptyList();
    }
}

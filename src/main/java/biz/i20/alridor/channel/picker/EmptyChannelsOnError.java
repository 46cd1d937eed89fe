/*
 * Replaces any error in the channel stream with an empty list, so the picker shows no channels
 * instead of failing.
 */
package biz.i20.alridor.channel.picker;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class EmptyChannelsOnError<T, R> implements Function<Throwable, List<? extends EntityWrapper>> {
    public static final EmptyChannelsOnError INSTANCE = new EmptyChannelsOnError<>();

    @Override
    public final List<EntityWrapper> apply(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
        // The throwable is discarded; only its non-null check runs.
        return CollectionsKt.emptyList();
    }
}

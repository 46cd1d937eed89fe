/*
 * Stateless mapper, used through its shared INSTANCE, that wraps the Profile produced by
 * RemoveByKeyMapper in a new EntityWrapper. It is the last step of the remove-by-key request.
 */
package biz.i20.alridor.bookmark;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RemovedEntityObjectWrapper<T, R> implements Function<Profile, EntityWrapper> {
    public static final RemovedEntityObjectWrapper INSTANCE = new RemovedEntityObjectWrapper<>();

    @Override
    public final EntityWrapper apply(Profile it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new EntityWrapper(it);
    }
}

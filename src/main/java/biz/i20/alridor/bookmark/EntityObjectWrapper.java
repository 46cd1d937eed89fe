/*
 * Stateless mapper that wraps an imported Profile in a new EntityWrapper. Its shared INSTANCE ends
 * the add-by-key chain in BookmarkRepository, after AddByKeyMapper has produced the Profile.
 */
package biz.i20.alridor.bookmark;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class EntityObjectWrapper<T, R> implements Function<Profile, EntityWrapper> {
    public static final EntityObjectWrapper INSTANCE = new EntityObjectWrapper<>();

    @Override
    public final EntityWrapper apply(Profile it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new EntityWrapper(it);
    }
}

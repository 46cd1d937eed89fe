/*
 * RxJava mapping step that wraps each Profile in an EntityWrapper and keeps the list order; an
 * empty input gives an empty list.
 */
package biz.i20.alridor.comments.loader;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class CommentEntityMapper<T, R> implements Function<List<? extends Profile>, List<? extends EntityWrapper>> {
    public static final CommentEntityMapper INSTANCE = new CommentEntityMapper<>();

    @Override
    public List<EntityWrapper> apply(List<? extends Profile> models) {
        Intrinsics.checkNotNullParameter(models, "models");
        ArrayList<EntityWrapper> wrappers =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
        for (Profile profile : models) {
            wrappers.add(new EntityWrapper(profile));
        }
        return wrappers;
    }

}

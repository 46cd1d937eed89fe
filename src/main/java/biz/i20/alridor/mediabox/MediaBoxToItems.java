/*
 * An RxJava mapping step that wraps each imported profile in an EntityWrapper and keeps the list
 * order. It follows FetchMediaBoxes in the media box load chain.
 */
package biz.i20.alridor.mediabox;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class MediaBoxToItems<T, R> implements Function<List<? extends Profile>, List<? extends EntityWrapper>> {
    public static final MediaBoxToItems INSTANCE = new MediaBoxToItems<>();

    MediaBoxToItems() {
    }

    @Override
    public final List<EntityWrapper> apply(List<? extends Profile> list) {
        Intrinsics.checkNotNullParameter(list, "it");
        // Presizes the list to the input's size when the input is a collection, and to 10
        // otherwise; an empty input gives an empty list.
        ArrayList<EntityWrapper> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Profile profile : list) {
            arrayList.add(new EntityWrapper(profile));
        }
        return arrayList;
    }
}

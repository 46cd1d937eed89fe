package biz.i20.alridor.mediabox;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import g.d.h0.g_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.c0.o_2;
import kotlin.h0.d.l_2;

/**
 * Wraps each profile in an entity wrapper and keeps the list order; an empty list gives an empty
 * list.
 */
final class MediaBoxToItems<T, R> implements g_2<List<? extends Profile>, List<? extends EntityWrapper>> {
    public static final MediaBoxToItems INSTANCE = new MediaBoxToItems<>();

    MediaBoxToItems() {
    }

    @Override
    public final List<EntityWrapper> f(List<? extends Profile> list) {
        l_2.g(list, "it");
        // Starts with room for the list size (10 is the fallback for non-collections).
        ArrayList<EntityWrapper> arrayList = new ArrayList<>(o_2.p(list, 10));
        for (Profile profile : list) {
            arrayList.add(new EntityWrapper(profile));
        }
        return arrayList;
    }
}

/*
 * A no-argument function that loads every stored entity of type "program" and wraps each one in an
 * EventItem. SearchFilter hands it to a Kotlin lazy, so the load runs at most once per filter, on
 * the first program-name lookup.
 */
package biz.i20.data.database.filter;

import java.util.ArrayList;
import java.util.List;

import app.access.RealmEntityStore;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.event.EventItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProgramsLoader extends Lambda<List<? extends EventItem>> implements Function0<List<? extends EventItem>> {
    public static final ProgramsLoader INSTANCE = new ProgramsLoader();

    ProgramsLoader() {
        // 0 is the arity of this function object.
        super(0);
    }

    @Override
    public final List<EventItem> invoke() {
        Iterable programs = RealmEntityStore.Companion.getRealmHolder().findAllMappedByType("program");
        ArrayList<EventItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(programs, 10));
        // The store result is read as entity wrappers, and the list keeps the store's order.
        for (EntityWrapper entity : (Iterable<EntityWrapper>) programs) {
            list.add(new EventItem(entity));
        }
        return list;
    }
}

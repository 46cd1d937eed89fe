package biz.i20.alridor.contest.interactor;

import biz.i20.data.database.object.EntityObject;
import biz.i20.data.database.object.wrap.Contest;

import g.d.h0.g_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.c0.o_2;
import kotlin.h0.d.l_2;

/**
 * Unwraps each Contest to its EntityObject and keeps the order, for the list component.
 */
final class ContestEntitiesMapper<T, R> implements g_2 {
    public static final ContestEntitiesMapper instance = new ContestEntitiesMapper();

    public final List<EntityObject> toEntities(List<Contest> it) {
        l_2.g(it, "it");
        Iterator<Contest> iterator = it.iterator();
        ArrayList<EntityObject> entities = new ArrayList<>(o_2.p(it, 10));

        while (iterator.hasNext()) {
            entities.add(iterator.next().getEntity());
        }

        return entities;
    }

    @Override
    public Object f(Object o) {
        return toEntities((List) o);
    }
}

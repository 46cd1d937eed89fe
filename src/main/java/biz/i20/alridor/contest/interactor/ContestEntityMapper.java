package biz.i20.alridor.contest.interactor;

import biz.i20.data.database.object.EntityObject;
import biz.i20.data.database.object.wrap.Contest;

import g.d.h0.g_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.c0.o_2;
import kotlin.h0.d.l_2;

/**
 * Wraps each EntityObject in a Contest and keeps the order. An empty input gives an empty list.
 */
final class ContestEntityMapper<T, R> implements g_2 {

    public static final ContestEntityMapper instance = new ContestEntityMapper();

    public final List<Contest> mapToContests(List<EntityObject> it) {
        l_2.g(it, "it");
        ArrayList<Contest> contests = new ArrayList<>(o_2.p(it, 10));

        for (EntityObject entity : it) {
            contests.add(new Contest(entity));
        }

        return contests;
    }

    @Override
    public Object f(Object o) {
        return mapToContests((List) o);
    }
}

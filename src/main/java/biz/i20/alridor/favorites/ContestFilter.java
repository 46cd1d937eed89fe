package biz.i20.alridor.favorites;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.EventDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import g.d.h0.g_2;

import kotlin.c0.o_2;
import kotlin.h0.d.l_2;

// Keeps only the contests with the REGISTERED status
final class ContestFilter<T, R> implements g_2<List<EntityWrapper>, List<EntityWrapper>> {
    public static final ContestFilter INSTANCE = new ContestFilter();

    @Override
    public final List<EntityWrapper> f(List<EntityWrapper> rawContests) {
        l_2.g(rawContests, "rawContests");
        Collection<EventDetails> contests = new ArrayList<>(o_2.p(rawContests, 10));
        for (EntityWrapper rawContest : rawContests) {
            contests.add(new EventDetails(rawContest));
        }

        List<EventDetails> registered = new ArrayList<>();
        for (EventDetails contest : contests) {
            if (contest.getStatus() == EventDetails.Status.REGISTERED) {
                registered.add(contest);
            }
        }

        List<EntityWrapper> result = new ArrayList<>(o_2.p(registered, 10));
        for (EventDetails contest : registered) {
            result.add(contest.getEntity());
        }

        return result;
    }
}

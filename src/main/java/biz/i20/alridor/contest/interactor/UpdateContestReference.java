package biz.i20.alridor.contest.interactor;

import biz.i20.data.database.object.wrap.Contest;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Function handed to FunctionConsumer. It forwards each Contest to the interactor's private
 * updateContest through updateContestStatic.
 */
final class UpdateContestReference extends k_2 implements l_2 {
    UpdateContestReference(ContestInteractor interactor) {
        super(1, interactor,
                ContestInteractor.class,
                "updateContest",
                "updateContest(Lbiz/i20/data/database/object/wrap/Contest;)V",
                0);
    }

    public final void updateContest(Contest p1) {
        kotlin.h0.d.l_2.g(p1, "p1");
        ContestInteractor.updateContestStatic((ContestInteractor) this.g, p1);
    }

    @Override
    public Object l(Object p1) {
        this.updateContest((Contest) p1);
        return a0.a;
    }
}

/*
 * A function object bound to one ContestInteractor that merges each contest it receives into that
 * interactor's list. The store-update pipeline runs it through FunctionConsumer after a successful
 * lookup.
 */
package biz.i20.alridor.contest.interactor;

import biz.i20.data.database.catalog.EventDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class UpdateContestReference extends FunctionReferenceImpl implements Function1 {
    UpdateContestReference(ContestInteractor interactor) {
        super(1, interactor,
                ContestInteractor.class,
                "updateContest",
                "updateContest(Lbiz/i20/data/database/object/wrap/Contest;)V",
                0);
    }

    public final void updateContest(EventDetails contest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contest, "contest");
        // Goes through updateContestStatic because updateContest is private; receiver is the
        // interactor passed to the constructor.
        ContestInteractor.updateContestStatic((ContestInteractor) this.receiver, contest);
    }

    @Override
    public Object invoke(Object contest) {
        this.updateContest((EventDetails) contest);
        // Returns Unit so that the non-null check in FunctionConsumer passes.
        return Unit.INSTANCE;
    }
}

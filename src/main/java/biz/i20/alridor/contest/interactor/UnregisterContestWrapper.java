package biz.i20.alridor.contest.interactor;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.object.wrap.Contest;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

/**
 * Function that wraps the EntityObject from the unregister response in a Contest.
 */
final class UnregisterContestWrapper extends TypedFunctionReference<Contest> implements Function1<EntityWrapper, Contest> {

    public static final UnregisterContestWrapper instance = new UnregisterContestWrapper();

    UnregisterContestWrapper() {
        super(1, Contest.class,
                "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V",
                0);
    }

    @Override
    public final Contest invoke(EntityWrapper p1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "p1");
        return new Contest(p1);
    }

}

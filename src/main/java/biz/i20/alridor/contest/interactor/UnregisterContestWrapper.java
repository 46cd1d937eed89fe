package biz.i20.alridor.contest.interactor;

import biz.i20.data.database.object.EntityObject;
import biz.i20.data.database.object.wrap.Contest;

import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Function that wraps the EntityObject from the unregister response in a Contest.
 */
final class UnregisterContestWrapper extends k_2 implements l_2<EntityObject, Contest> {

    public static final UnregisterContestWrapper instance = new UnregisterContestWrapper();

    UnregisterContestWrapper() {
        super(1, Contest.class,
                "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V",
                0);
    }

    @Override
    public final Contest l(EntityObject p1) {
        kotlin.h0.d.l_2.g(p1, "p1");
        return new Contest(p1);
    }

}

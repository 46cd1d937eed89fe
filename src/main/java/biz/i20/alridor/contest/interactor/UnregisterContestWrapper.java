/*
 * A function that wraps an EntityWrapper in a new EventDetails. unregisterForContest applies it
 * through FunctionMapper after LeaveContestMapper.
 */
package biz.i20.alridor.contest.interactor;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.EventDetails;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class UnregisterContestWrapper extends TypedFunctionReference<EventDetails> implements Function1<EntityWrapper, EventDetails> {

    public static final UnregisterContestWrapper instance = new UnregisterContestWrapper();

    UnregisterContestWrapper() {
        super(1, EventDetails.class,
                "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V",
                0);
    }

    @Override
    public final EventDetails invoke(EntityWrapper entity) {
        // A null entity throws here, before wrapping.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
        return new EventDetails(entity);
    }

}

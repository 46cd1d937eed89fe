/*
 * Turns the remove dialog's answer into work. True runs the server removal with its status update
 * and success message. False becomes an error Completable carrying MeetingListException, so a
 * cancelled dialog ends the chain in onError instead of completing.
 */
package biz.i20.alridor.eventtext;

import biz.i20.data.database.wrapper.EntityWrapper;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ConfirmRemoveMapper<T, R> implements Function<Boolean, CompletableSource> {
    final EntityWrapper entity;
    final EntityWrapper meeting;

    ConfirmRemoveMapper(EntityWrapper meeting, EntityWrapper entity) {
        this.meeting = meeting;
        this.entity = entity;
    }

    @Override
    public final CompletableSource apply(Boolean confirmed) {
        Intrinsics.checkNotNullParameter(confirmed, "confirmed");
        if (confirmed.booleanValue()) {
            return MeetingActions.removeMeetingStatus(MeetingActions.INSTANCE, this.meeting, this.entity);
        }
        return Completable.error(new MeetingListException());
    }
}

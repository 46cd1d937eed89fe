/*
 * Maps one pending favorite to a server call that adds it to the user's schedule;
 * ScheduleSync.onUserChanged applies it through flatMapSingle, one call per pending entry. On
 * success the entry is dropped from the pending store. On failure, addEventOnServer has already
 * kept it as pending.
 */
package biz.i20.alridor.favorites;

import biz.i20.alridor.features.favorites.data.model.FavoriteEntry;

import app.user.model.ApiResult;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

final class PendingRegistrar<T, R> implements Function<FavoriteEntry, SingleSource<? extends ApiResult>> {
    final ScheduleSync scheduleSync;
    final int userId;

    PendingRegistrar(ScheduleSync scheduleSync, int userId) {
        this.scheduleSync = scheduleSync;
        this.userId = userId;
    }

    @Override
    public final SingleSource<? extends ApiResult> apply(FavoriteEntry pendingEvent) {

        Intrinsics.checkNotNullParameter(pendingEvent, "pendingEvent");
        // onErrorResumeNext with never() swallows the failure, so one failed entry does not end
        // the outer stream or cancel the remaining registrations.
        return scheduleSync.addEventOnServer(userId, pendingEvent.getId())
                .doOnSuccess(new PendingRegisteredLogger(this, pendingEvent))
                .onErrorResumeNext(Single.never());
    }
}

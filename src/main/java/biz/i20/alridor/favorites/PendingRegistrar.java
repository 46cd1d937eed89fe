package biz.i20.alridor.favorites;

import biz.i20.alridor.features.favorites.data.model.FavoriteEntry;

import app.user.model.ApiResult;

import g.d.c0;
import g.d.h0.g_2;
import g.d.y;

import kotlin.h0.d.l_2;

final class PendingRegistrar<T, R> implements g_2<FavoriteEntry, c0<? extends ApiResult>> {
    final ScheduleSync scheduleSync;
    final int userId;

    PendingRegistrar(ScheduleSync scheduleSync, int userId) {
        this.scheduleSync = scheduleSync;
        this.userId = userId;
    }

    @Override
    public final c0<? extends ApiResult> f(FavoriteEntry pendingEvent) {

        l_2.g(pendingEvent, "pendingEvent");
        return scheduleSync.addEventOnServer(userId, pendingEvent.getId())
                .j(new PendingRegisteredLogger(this, pendingEvent))
                .A(y.y());
    }
}

package biz.i20.alridor.favorites;

import biz.i20.alridor.features.favorites.data.model.FavoriteEntry;

import app.user.model.ApiResult;

import g.d.h0.f_2;

import q.a.a;

final class PendingRegisteredLogger<T> implements f_2<ApiResult> {

    final PendingRegistrar registrar;
    final FavoriteEntry pendingEvent;


    PendingRegisteredLogger(PendingRegistrar registrar, FavoriteEntry pendingEvent) {
        this.registrar = registrar;
        this.pendingEvent = pendingEvent;
    }

    @Override
    public final void h(ApiResult result) {
        a.a("Pending id=" + pendingEvent.getId() + " зарегистрирован на сервере");
        PendingRegistrar registrar = this.registrar;
        registrar.scheduleSync.removePendingEvent(registrar.userId, this.pendingEvent.getId());
    }
}

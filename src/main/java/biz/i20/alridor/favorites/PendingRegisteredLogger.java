/*
 * A success hook attached by PendingRegistrar. After the server accepts a pending entry, it logs
 * the id and removes that entry from the user's pending store. It reaches ScheduleSync and the
 * user id through the registrar that created it.
 */
package biz.i20.alridor.favorites;

import biz.i20.alridor.features.favorites.data.model.FavoriteEntry;

import app.user.model.ApiResult;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class PendingRegisteredLogger<T> implements Consumer<ApiResult> {

    final PendingRegistrar registrar;
    final FavoriteEntry pendingEvent;


    PendingRegisteredLogger(PendingRegistrar registrar, FavoriteEntry pendingEvent) {
        this.registrar = registrar;
        this.pendingEvent = pendingEvent;
    }

    @Override
    public final void accept(ApiResult result) {
        Timber.d("Pending id=" + pendingEvent.getId() + " зарегистрирован на сервере");
        PendingRegistrar registrar = this.registrar;
        // Removal goes through removePendingEvent, which matches the id as an "event" entry and
        // saves only when something was removed.
        registrar.scheduleSync.removePendingEvent(registrar.userId, this.pendingEvent.getId());
    }
}

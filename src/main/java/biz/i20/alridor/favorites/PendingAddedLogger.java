/*
 * A success hook for ScheduleSync.addEventOnServer that writes a debug line naming the event id
 * once the server has accepted the event; the result itself is not read.
 */
package biz.i20.alridor.favorites;

import app.user.model.ApiResult;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class PendingAddedLogger<T> implements Consumer<ApiResult> {
    final int eventId;

    PendingAddedLogger(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public final void accept(ApiResult result) {
        Timber.d(this.eventId + " успешно добавлен в расписание на сервере");
    }
}

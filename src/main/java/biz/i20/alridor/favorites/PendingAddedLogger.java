package biz.i20.alridor.favorites;

import app.user.model.ApiResult;

import g.d.h0.f_2;

import q.a.a;

/**
 * The ApiResult is not read. Only the eventId captured at construction appears in the message.
 */
final class PendingAddedLogger<T> implements f_2<ApiResult> {
    final int eventId;

    PendingAddedLogger(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public final void h(ApiResult result) {
        a.a(this.eventId + " успешно добавлен в расписание на сервере");
    }
}

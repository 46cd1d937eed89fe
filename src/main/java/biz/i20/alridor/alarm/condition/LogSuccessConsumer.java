package biz.i20.alridor.alarm.condition;

import app.user.model.ApiResult;

import g.d.h0.f_2;

/**
 * Logs the event id after the server accepts the add request; the result itself is not used.
 */
final class LogSuccessConsumer<T> implements f_2<ApiResult> {
    final int eventId;

    LogSuccessConsumer(int i) {
        this.eventId = i;
    }

    @Override
    public final void h(ApiResult apiResult) {
        q.a.a.a(this.eventId + " успешно добавлен в расписание на сервере");
    }
}

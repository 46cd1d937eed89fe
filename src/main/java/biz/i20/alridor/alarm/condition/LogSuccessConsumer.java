/*
 * RxJava side-effect consumer that writes a debug log line containing the captured event id when
 * adding that event to the server schedule succeeds.
 */
package biz.i20.alridor.alarm.condition;

import app.user.model.ApiResult;

import io.reactivex.functions.Consumer;

final class LogSuccessConsumer<T> implements Consumer<ApiResult> {
    final int eventId;

    LogSuccessConsumer(int i) {
        this.eventId = i;
    }

    @Override
    public final void accept(ApiResult apiResult) {
        // The API result is not inspected; only the id goes into the message.
        timber.log.Timber.d(this.eventId + " успешно добавлен в расписание на сервере");
    }
}

package biz.i20.alridor.mediabox2;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.message.AlertMessages;
import biz.i20.alridor.alert.ui.AlertManager;

import g.d.h0.f_2;

/**
 * Logs the failure and tells the user the stream was not stopped; the progress bar is hidden by
 * StopCompleteAction.
 */
final class StopErrorHandler<T> implements f_2<Throwable> {

    public static final StopErrorHandler INSTANCE = new StopErrorHandler();

    @Override
    public final void h(Throwable throwable) {
        q.a.a.d(throwable);
        AlertMessages.showError$default(AlertManager.INSTANCE, StringIds.component_media_box_list_stream_not_stopped, null, 2, null);
    }
}

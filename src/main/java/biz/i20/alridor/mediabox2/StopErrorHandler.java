/*
 * Error callback for the stop-stream request: logs the throwable and shows the "stream not
 * stopped" alert. Errors thrown in the mapper step also end up here.
 */
package biz.i20.alridor.mediabox2;

import timber.log.Timber;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.ui.AlertManager;

import io.reactivex.functions.Consumer;

final class StopErrorHandler<T> implements Consumer<Throwable> {

    public static final StopErrorHandler INSTANCE = new StopErrorHandler();

    @Override
    public final void accept(Throwable throwable) {
        Timber.e(throwable);
        AlertManager.INSTANCE.showError(StringIds.component_media_box_list_stream_not_stopped);
    }
}

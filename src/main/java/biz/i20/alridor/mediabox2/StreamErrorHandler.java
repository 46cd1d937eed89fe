/*
 * A shared error consumer for the start-stream call. It logs the throwable through Timber and
 * shows the stream-not-started error alert. It keeps no state, so the single INSTANCE serves every
 * subscription.
 */
package biz.i20.alridor.mediabox2;

import timber.log.Timber;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.alert.ui.AlertManager;

import io.reactivex.functions.Consumer;

final class StreamErrorHandler<T> implements Consumer<Throwable> {
    public static final StreamErrorHandler INSTANCE = new StreamErrorHandler<>();

    StreamErrorHandler() {
    }

    @Override
    public final void accept(Throwable throwable) {
        Timber.e(throwable);
        AlertManager.INSTANCE.showError(StringIds.component_media_box_list_stream_not_started);
    }
}

/*
 * Error callback for the full-load subscription in ComponentListPresenter: logs the Throwable with
 * Timber, then shows it to the user through AlertManager.
 */
package biz.i20.alridor.collection.component.data;

import biz.i20.alridor.alert.ui.AlertManager;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class ErrorLogConsumer<T> implements Consumer<Throwable> {
    public static final ErrorLogConsumer INSTANCE;

    @Override
    public final void accept(Throwable e) {
        Timber.e(e);
        AlertManager.INSTANCE.showError(e, null);
    }

    static {
        INSTANCE = new ErrorLogConsumer();
    }
}

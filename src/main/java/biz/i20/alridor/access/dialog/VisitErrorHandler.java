/*
 * Error callback for the visit request that shows each failure through AlertManager.showError; one
 * shared instance is used.
 */
package biz.i20.alridor.access.dialog;

import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.alert.ui.AlertManager;

import io.reactivex.functions.Consumer;

final class VisitErrorHandler<T> implements Consumer<Throwable> {
    public static final VisitErrorHandler INSTANCE = new VisitErrorHandler<>();

    @Override
    public final void accept(Throwable error) {
        AlertManager.INSTANCE.showError(error);
    }
}

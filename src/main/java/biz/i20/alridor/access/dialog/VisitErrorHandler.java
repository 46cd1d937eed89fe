package biz.i20.alridor.access.dialog;

import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.alert.ui.AlertManager;

import g.d.h0.f_2;

/**
 * Reports any visit request error through the alert manager with default options.
 */
final class VisitErrorHandler<T> implements f_2<Throwable> {
    public static final VisitErrorHandler INSTANCE = new VisitErrorHandler<>();

    @Override
    public final void h(Throwable error) {
        SubscriptionOwner.ErrorReporter.error$default(AlertManager.INSTANCE, error, null, 2, null);
    }
}

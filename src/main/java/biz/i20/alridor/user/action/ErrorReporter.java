/*
 * Singleton RxJava error callback; UserActionDelegate passes it to subscribe, so a failed user
 * load ends in an error alert.
 */
package biz.i20.alridor.user.action;

import biz.i20.alridor.alert.ui.AlertManager;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed load through the AlertManager.
 */
final class ErrorReporter implements Consumer<Throwable> {
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    @Override
    public final void accept(Throwable e) {
        AlertManager.INSTANCE.showError(e);
    }
}

/*
 * Forwards every alert request unchanged to the AlertManager singleton, so code holding a delegate
 * raises errors, info, success and warnings on the one shared alert stream. The delegate holds no
 * state of its own.
 */
package biz.i20.alridor.alert;

import biz.i20.alridor.alert.ui.AlertManager;

/**
 * Instances are interchangeable, since every call reaches the same AlertManager.INSTANCE; warnings
 * are only offered by resource id here.
 */
public final class AlertDelegate implements SubscriptionOwner {
    @Override
    public void showError(CharSequence message, String tag) {
        AlertManager.INSTANCE.showError(message, tag);
    }

    public void showInfo(int resId) {
        AlertManager.INSTANCE.showInfo(resId);
    }

    public void showInfo(CharSequence message) {
        AlertManager.INSTANCE.showInfo(message);
    }

    @Override
    public void showError(Throwable error, String tag) {
        AlertManager.INSTANCE.showError(error, tag);
    }

    @Override
    public void showError(int resId, String tag) {
        AlertManager.INSTANCE.showError(resId, tag);
    }

    public void showSuccess(int resId) {
        AlertManager.INSTANCE.showSuccess(resId);
    }

    public void showSuccess(CharSequence message) {
        AlertManager.INSTANCE.showSuccess(message);
    }

    public void showWarning(int resId) {
        AlertManager.INSTANCE.showWarning(resId);
    }
}

package biz.i20.alridor.alerts.base;

import biz.i20.alridor.alert.ui.AlertManager;

/**
 * Shows alerts through the alert manager with the arguments a caller leaves out filled in.
 */
public final class AlertPresenter {

    private AlertPresenter() {
    }

    /**
     * Bit 2 of mask means the caller left out the tag, which then becomes null.
     */
    public static void showError(AlertManager manager, int resId, String tag, int mask, Object marker) {
        if ((mask & 2) != 0) {
            tag = null;
        }
        manager.showError(resId, tag);
    }
}

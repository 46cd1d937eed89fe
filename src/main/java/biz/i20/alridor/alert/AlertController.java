/*
 * Hides the progress bar when attached and shows the activity's progress bar again when detached,
 * both through the shared ViewHelper.
 */
package biz.i20.alridor.alert;

import biz.i20.alridor.util.ViewHelper;

public final class AlertController {
    public void attach() {
        ViewHelper.INSTANCE.hideProgressBar();
    }

    public void detach() {
        ViewHelper.INSTANCE.showActivityProgressBar();
    }
}

/*
 * Hides the progress bar; the presenter runs it via doFinally after success, error or disposal.
 */
package biz.i20.alridor.recordworkshop;

import biz.i20.alridor.util.ViewHelper;

import io.reactivex.functions.Action;

final class ReleaseAction implements Action {
    public static final ReleaseAction INSTANCE = new ReleaseAction();

    @Override
    public final void run() {
        ViewHelper.instance.hideProgressBar();
    }
}

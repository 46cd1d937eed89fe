/*
 * Hides the progress bar that stopStream shows. As the chain's doFinally action, it runs after
 * either success or error.
 */
package biz.i20.alridor.mediabox2;

import io.reactivex.functions.Action;
import biz.i20.alridor.util.ViewHelper;

final class StopCompleteAction implements Action {

    public static final StopCompleteAction INSTANCE = new StopCompleteAction();

    @Override
    public final void run() {
        ViewHelper.instance.hideProgressBar();
    }
}

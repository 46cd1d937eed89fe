package biz.i20.alridor.mediabox2;

import biz.i20.alridor.util.ViewHelper;

/**
 * Hides the progress bar shown before the stop request.
 */
final class StopCompleteAction implements g.d.h0.a {

    public static final StopCompleteAction INSTANCE = new StopCompleteAction();

    @Override
    public final void run() {
        ViewHelper.instance.hideProgressBar();
    }
}

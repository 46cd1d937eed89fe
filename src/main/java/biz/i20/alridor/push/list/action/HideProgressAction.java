/*
 * Action that hides the progress bar via ViewHelper; fetchPush uses it in doFinally so it runs on
 * success, error or disposal.
 */
package biz.i20.alridor.push.list.action;

import biz.i20.alridor.util.ViewHelper;

import io.reactivex.functions.Action;

final class HideProgressAction implements Action {
    public static final HideProgressAction INSTANCE = new HideProgressAction();

    HideProgressAction() {
    }

    @Override
    public final void run() {
        ViewHelper.INSTANCE.hideProgressBar();
    }
}

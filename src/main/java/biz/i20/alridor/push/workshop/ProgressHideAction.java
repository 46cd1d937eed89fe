/*
 * A single shared Action that hides the progress bar through the global ViewHelper instance.
 * updatePush uses it in doFinally.
 */
package biz.i20.alridor.push.workshop;

import biz.i20.alridor.util.ViewHelper;

import io.reactivex.functions.Action;

final class ProgressHideAction implements Action {
    public static final ProgressHideAction INSTANCE = new ProgressHideAction();

    ProgressHideAction() {
    }

    @Override
    public final void run() {
        ViewHelper.instance.hideProgressBar();
    }
}

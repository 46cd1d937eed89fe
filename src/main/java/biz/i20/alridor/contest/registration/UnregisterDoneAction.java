/*
 * A shared RxJava Action that hides the activity progress bar, used as the unregister chain's
 * doFinally step.
 */
package biz.i20.alridor.contest.registration;

import biz.i20.alridor.util.ViewHelper;

import io.reactivex.functions.Action;

final class UnregisterDoneAction implements Action {
    public static final UnregisterDoneAction INSTANCE = new UnregisterDoneAction();

    @Override
    public final void run() {
        ViewHelper.instance.hideProgressBar();
    }
}

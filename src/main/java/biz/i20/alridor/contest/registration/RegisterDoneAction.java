/*
 * A shared RxJava Action that hides the activity progress bar, used as the registration chain's
 * doFinally step.
 */
package biz.i20.alridor.contest.registration;

import biz.i20.alridor.util.ViewHelper;

import io.reactivex.functions.Action;

final class RegisterDoneAction implements Action {
    public static final RegisterDoneAction INSTANCE = new RegisterDoneAction();

    @Override
    public final void run() {
        ViewHelper.instance.hideProgressBar();
    }
}

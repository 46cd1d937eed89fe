/*
 * An RxJava Action that hides the progress bar; WorkshopAction runs it when an action's
 * Completable completes.
 */
package biz.i20.alridor.eventworkshop.ui;

import biz.i20.alridor.util.ViewHelper;

final class ReleaseAction implements io.reactivex.functions.Action {
    public static final ReleaseAction instance = new ReleaseAction();

    @Override // io.reactivex.functions.Action
    public final void run() {
        ViewHelper.instance.hideProgressBar();
    }
}

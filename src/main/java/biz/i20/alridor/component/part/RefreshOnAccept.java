/*
 * Shared, stateless RxJava Action that hides the progress bar; accept runs it in doFinally when
 * its request ends.
 */
package biz.i20.alridor.component.part;

import biz.i20.alridor.util.ViewHelper;
import io.reactivex.functions.Action;

final class RefreshOnAccept implements Action {
    public static final RefreshOnAccept INSTANCE = new RefreshOnAccept();

    RefreshOnAccept() {
    }

    @Override
    public final void run() {
        ViewHelper.instance.hideProgressBar();
    }
}

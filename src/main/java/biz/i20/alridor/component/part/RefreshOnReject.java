/*
 * Shared, stateless RxJava Action that hides the progress bar; reject runs it in doFinally when
 * its request ends.
 */
package biz.i20.alridor.component.part;

import biz.i20.alridor.util.ViewHelper;
import io.reactivex.functions.Action;

final class RefreshOnReject implements Action {
    public static final RefreshOnReject INSTANCE = new RefreshOnReject();

    RefreshOnReject() {
    }

    @Override
    public final void run() {
        ViewHelper.instance.hideProgressBar();
    }
}

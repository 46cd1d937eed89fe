/*
 * A shared, stateless Kotlin Function0 that hides the activity progress bar and returns Unit.
 * showLoader hands it to the poll loader as its callback.
 */
package biz.i20.alridor.contest.registration;

import biz.i20.alridor.util.ViewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoaderDismissAction extends Lambda implements Function0 {
    public static final LoaderDismissAction INSTANCE = new LoaderDismissAction();

    LoaderDismissAction() {
        super(0);
    }

    public final void dismiss() {
        ViewHelper.instance.hideProgressBar();
    }

    @Override
    public Object invoke() {
        this.dismiss();
        return Unit.INSTANCE;
    }
}

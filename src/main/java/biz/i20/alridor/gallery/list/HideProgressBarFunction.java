/*
 * A function reference bound to a ViewHelper and run as a doFinally action; invoking it calls
 * hideProgressBar on the bound helper and returns Unit.
 */
package biz.i20.alridor.gallery.list;

import biz.i20.alridor.util.ViewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class HideProgressBarFunction extends FunctionReferenceImpl implements Function0 {
    HideProgressBarFunction( ViewHelper viewHelper) {
        super(0, viewHelper, ViewHelper.class, "hideProgressBarAboveWholeScreen",
                "hideProgressBarAboveWholeScreen()V", 0);
    }

    @Override
    public Object invoke() {
        call();
        return Unit.INSTANCE;
    }



    public final void call() {
         ((ViewHelper) receiver).hideProgressBar();
    }
}

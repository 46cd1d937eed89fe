/*
 * A Kotlin function reference bound to a given ViewHelper. invoke calls hideProgressBar on that
 * receiver and returns Unit. Because Unit is non-null, wrapping this in FunctionAction never trips
 * its null check.
 */
package biz.i20.alridor.push.workshop;

import biz.i20.alridor.util.ViewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ProgressHideFunction extends FunctionReferenceImpl implements Function0 {
    ProgressHideFunction(ViewHelper receiver) {
        super(0, receiver, ViewHelper.class, "hideProgressBarAboveWholeScreen", "hideProgressBarAboveWholeScreen()V", 0);
    }

    @Override
    public Object invoke() {
        invokeTarget();
        return Unit.INSTANCE;
    }

    public final void invokeTarget() {
        ((ViewHelper) this.receiver).hideProgressBar();
    }
}

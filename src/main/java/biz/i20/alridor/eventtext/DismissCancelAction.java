/*
 * Cancellable that runs a stored no-argument function when an Rx emitter is disposed; the dialog
 * sources use it to dismiss their dialog.
 */
package biz.i20.alridor.eventtext;

import io.reactivex.functions.Cancellable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class DismissCancelAction implements Cancellable {
    private final Function0 dismissAction;

    DismissCancelAction(Function0 action) {
        this.dismissAction = action;
    }

    @Override
    public final void cancel() {
        Intrinsics.checkNotNullExpressionValue(this.dismissAction.invoke(), "invoke(...)");
    }
}

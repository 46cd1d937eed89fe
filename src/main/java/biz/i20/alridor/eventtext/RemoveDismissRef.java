/*
 * Function reference bound to the remove dialog. Invoking it dismisses that AlertDialog and
 * returns Unit, so DismissCancelAction can close the dialog when the Single is disposed.
 */
package biz.i20.alridor.eventtext;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RemoveDismissRef extends FunctionReferenceImpl implements Function0 {
    RemoveDismissRef(AlertDialog dialog) {
        super(0, dialog, AlertDialog.class, "dismiss", "dismiss()V", 0);
    }

    @Override
    public Object invoke() {
        dismissDialog();
        return Unit.INSTANCE;
    }

    public final void dismissDialog() {
        ((AlertDialog) this.receiver).dismiss();
    }
}

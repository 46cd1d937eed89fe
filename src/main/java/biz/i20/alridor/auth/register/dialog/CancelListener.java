/*
 * Turns a user cancel of the dialog into an UnspecifiedException error on a waiting RxJava Single,
 * so the subscriber's wait ends with an error.
 */
package biz.i20.alridor.auth.register.dialog;

import android.content.DialogInterface;

import biz.i20.alridor.error.UnspecifiedException;

import io.reactivex.SingleEmitter;

final class CancelListener implements DialogInterface.OnCancelListener {
    final SingleEmitter source;

    CancelListener(SingleEmitter source) {
        this.source = source;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.source.onError(new UnspecifiedException());
    }
}

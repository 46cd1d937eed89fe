/*
 * Cancel listener that completes the confirmation emitter with false when the reject dialog is
 * cancelled, for example by the back button, so this counts as not confirmed.
 */
package biz.i20.alridor.eventtext;

import android.content.DialogInterface;

import io.reactivex.SingleEmitter;

final class RejectCancelListener implements DialogInterface.OnCancelListener {
    final SingleEmitter source;

    RejectCancelListener(SingleEmitter source) {
        this.source = source;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.source.onSuccess(Boolean.valueOf(false));
    }
}

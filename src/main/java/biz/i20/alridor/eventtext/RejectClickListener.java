/*
 * Click listener for the reject dialog's Cancel button; it completes the emitter with false, which
 * ConfirmRejectMapper turns into a MeetingListException error.
 */
package biz.i20.alridor.eventtext;

import android.content.DialogInterface;

import io.reactivex.SingleEmitter;

final class RejectClickListener implements DialogInterface.OnClickListener {
    final SingleEmitter source;

    RejectClickListener(SingleEmitter source) {
        this.source = source;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.source.onSuccess(Boolean.valueOf(false));
    }
}

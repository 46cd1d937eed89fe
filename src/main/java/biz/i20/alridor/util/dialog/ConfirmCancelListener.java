/*
 * Completes the confirmation Maybe with no value when the dialog is canceled, so neither true nor
 * false is emitted.
 */
package biz.i20.alridor.util.dialog;

import android.content.DialogInterface;

import io.reactivex.MaybeEmitter;

final class ConfirmCancelListener implements DialogInterface.OnCancelListener {
	private final MaybeEmitter<Boolean> emitter;

	ConfirmCancelListener(MaybeEmitter<Boolean> emitter) {
		this.emitter = emitter;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		emitter.onComplete();
	}
}

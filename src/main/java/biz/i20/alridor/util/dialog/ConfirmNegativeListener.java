/*
 * Emits false into the confirmation Maybe when Cancel is tapped; the emitter ignores any signal
 * after its first.
 */
package biz.i20.alridor.util.dialog;

import android.content.DialogInterface;

import io.reactivex.MaybeEmitter;

final class ConfirmNegativeListener implements DialogInterface.OnClickListener {
	private final MaybeEmitter<Boolean> emitter;

	ConfirmNegativeListener(MaybeEmitter<Boolean> emitter) {
		this.emitter = emitter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		emitter.onSuccess(Boolean.FALSE);
	}
}

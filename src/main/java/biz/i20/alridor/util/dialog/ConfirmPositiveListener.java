/*
 * Emits true into the confirmation Maybe when OK is tapped, which lets confirmThen go on to run
 * its action.
 */
package biz.i20.alridor.util.dialog;

import android.content.DialogInterface;

import io.reactivex.MaybeEmitter;

final class ConfirmPositiveListener implements DialogInterface.OnClickListener {
	private final MaybeEmitter<Boolean> emitter;

	ConfirmPositiveListener(MaybeEmitter<Boolean> emitter) {
		this.emitter = emitter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		emitter.onSuccess(Boolean.TRUE);
	}
}

/*
 * Dismisses the given dialog when the Rx subscription it is attached to is disposed.
 */
package biz.i20.alridor.util.dialog;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.functions.Cancellable;

final class DismissOnCancel implements Cancellable {
	private final AlertDialog dialog;

	DismissOnCancel(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void cancel() {
		dialog.dismiss();
	}
}

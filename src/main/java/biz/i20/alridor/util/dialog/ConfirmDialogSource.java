/*
 * Shows a confirmation dialog each time the Maybe is subscribed and turns the buttons into its
 * result: OK gives true, Cancel gives false, canceling completes empty.
 */
package biz.i20.alridor.util.dialog;

import android.content.Context;
import android.content.DialogInterface;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Cancellable;

final class ConfirmDialogSource implements MaybeOnSubscribe<Boolean> {
	private final Context ctx;
	private final String message;

	ConfirmDialogSource(Context ctx, String message) {
		this.ctx = ctx;
		this.message = message;
	}

	@Override
	public void subscribe(MaybeEmitter<Boolean> emitter) {
		// The builder already has an OK button with no listener; setting the positive button again
		// replaces it with one that emits.
		final DialogInterface dialog = Dialogs.INSTANCE.createMessageTextDialog(ctx, message)
			.setPositiveButton(android.R.string.ok, new ConfirmPositiveListener(emitter))
			.setNegativeButton(android.R.string.cancel, new ConfirmNegativeListener(emitter))
			.setOnCancelListener(new ConfirmCancelListener(emitter))
			.show();
		// Disposing the subscription dismisses the dialog, so it does not outlive its subscriber.
		emitter.setCancellable(new Cancellable() {
			@Override
			public void cancel() {
				dialog.dismiss();
			}
		});
	}
}

package biz.i20.alridor.util.dialog;

import android.content.Context;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * Shows the dialog when subscribed, so each subscription opens its own dialog.
 */
final class ConfirmDialogSource implements MaybeOnSubscribe<Boolean> {
	private final Context ctx;
	private final String message;

	ConfirmDialogSource(Context ctx, String message) {
		this.ctx = ctx;
		this.message = message;
	}

	@Override
	public void subscribe(MaybeEmitter<Boolean> emitter) {
		Dialogs.INSTANCE.createMessageTextDialog(ctx, message)
			.setPositiveButton(android.R.string.ok, new ConfirmPositiveListener(emitter))
			.setNegativeButton(android.R.string.cancel, new ConfirmNegativeListener(emitter))
			.setOnCancelListener(new ConfirmCancelListener(emitter))
			.show();
	}
}

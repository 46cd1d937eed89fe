/*
 * Shows the error dialog on subscription and emits the id of the tapped button, Retry as positive
 * and Cancel as negative.
 */
package biz.i20.alridor.util.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class ErrorSingle implements SingleOnSubscribe<Integer> {
  private final Activity activity;
  private final Throwable err;

  ErrorSingle(Activity activity, Throwable err) {
    this.activity = activity;
    this.err = err;
  }

  @Override
  public void subscribe(SingleEmitter<Integer> source) {
    ErrorDialogs errorDialogs = ErrorDialogs.INSTANCE;
    AlertDialog dialog = errorDialogs.createErrorDialog(
      activity, err,
      new EmitPositiveCallback(source),
      new EmitNegativeCallback(source)
    );
    // The cancellable is set before showing, so disposing the Single dismisses the dialog.
    source.setCancellable(new DismissOnCancel(dialog));
    errorDialogs.show2(dialog);
  }
}

/*
 * Builds and shows error dialogs that offer Retry and Cancel, and exposes the user's choice as a
 * Single of the tapped button id.
 */
package biz.i20.alridor.util.dialog;

import android.app.Activity;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import biz.alridor.ids.R;
import biz.i20.alridor.util.ErrorMessages;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorDialogs {

  public static final ErrorDialogs INSTANCE = new ErrorDialogs();

  private ErrorDialogs() {}

  // The activity's window may already be gone when the dialog is shown
  void show2(AlertDialog dialog) {
    try {
      dialog.show();
    } catch (WindowManager.BadTokenException ex) {
      timber.log.Timber.e(ex);
    }
  }

  public AlertDialog createErrorDialog(
    Activity activity, Throwable err,
    Function0<Unit> onAccept, Function0<Unit> onCancel
  ) {
    // setCancelable(false) stops back presses and outside touches from closing the dialog, so it
    // ends only through Retry or Cancel.
    return Dialogs.INSTANCE.createBaseDialog(activity)
      .setTitle(activity.getString(R.string.error))
      .setMessage(ErrorMessages.instance.messageFor(err))
      .setCancelable(false)
      .setPositiveButton(R.string.retry, new ErrorAcceptClick(onAccept))
      .setNegativeButton(R.string.cancel, new ErrorCancelClick(onCancel))
      .create();
  }

  // Emits the id of the pressed button
  public Single<Integer> errorChoice(Activity activity, Throwable err) {
    return Single.create(new ErrorSingle(activity, err));
  }
}

/*
 * Builds the app's alert dialogs from one styled base builder and wraps a yes/no confirmation as a
 * Maybe. The create methods return a Builder that is not yet shown, so the caller can still add
 * buttons or listeners before show. All message variants add an OK button with no listener, which
 * just closes the dialog. INSTANCE and instance refer to the same object.
 */
package biz.i20.alridor.util.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import biz.alridor.ids.R;

import io.reactivex.Maybe;
import io.reactivex.Single;

public final class Dialogs {

  public static final Dialogs INSTANCE = new Dialogs();
  public static final Dialogs instance = INSTANCE;

  private Dialogs() {}

  public AlertDialog.Builder createBaseDialog(Context context) {
    return new AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle);
  }

  /**
   * checkedItem is the index preselected among items; the listener gets the tapped item's index as
   * which.
   */
  public AlertDialog.Builder createListDialog(
    Context context, CharSequence title, CharSequence[] items,
    int checkedItem,
    DialogInterface.OnClickListener listener
  ) {
    return createBaseDialog(context)
      .setTitle(title)
      .setSingleChoiceItems(items, checkedItem, listener);
  }

  public AlertDialog.Builder createMessageResDialog(Context context, @StringRes int message) {
    return createBaseDialog(context)
      .setMessage(message)
      .setPositiveButton(android.R.string.ok, null);
  }

  public AlertDialog.Builder createTitledResDialog(
    Context context,
    @StringRes int title, @StringRes int message
  ) {
    return createBaseDialog(context)
      .setTitle(title)
      .setMessage(message)
      .setPositiveButton(android.R.string.ok, null);
  }

  public AlertDialog.Builder createTitledMessageDialog(
    Context context, @StringRes int title, CharSequence message
  ) {
    return createBaseDialog(context)
      .setTitle(title)
      .setMessage(message)
      .setPositiveButton(android.R.string.ok, null);
  }

  public AlertDialog.Builder createMessageTextDialog(
    Context context,
    CharSequence message
  ) {
    return createBaseDialog(context)
      .setMessage(message)
      .setPositiveButton(android.R.string.ok, null);
  }

  public AlertDialog.Builder createTitledTextDialog(
    Context context, CharSequence title, CharSequence message
  ) {
    return createBaseDialog(context)
      .setTitle(title)
      .setMessage(message)
      .setPositiveButton(android.R.string.ok, null);
  }

  // Emits true on OK, false on Cancel and completes empty when the dialog is dismissed
  public Maybe<Boolean> confirmDialog(Context ctx, String message) {
    // Maybe.create is lazy: nothing is shown until subscription, and each subscription shows its
    // own dialog.
    return Maybe.create(new ConfirmDialogSource(ctx, message));
  }

  /**
   * The action is subscribed only after OK; Cancel or dismissal ends empty and the action never
   * runs. Example: confirmThen(ctx, msg, Single.just(5)) emits 5 after OK and nothing after
   * Cancel.
   */
  public <T> Maybe<T> confirmThen(Context ctx, String message, Single<T> action) {
    return confirmDialog(ctx, message).flatMap(new ConfirmFlatMap<T>(action));
  }
}

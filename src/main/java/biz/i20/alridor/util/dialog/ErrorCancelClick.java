/*
 * Adapts a no-argument Kotlin callback to a button click listener, running it on tap and ignoring
 * the dialog and button id.
 */
package biz.i20.alridor.util.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ErrorCancelClick implements DialogInterface.OnClickListener {
  private final Function0<Unit> onCancel;

  ErrorCancelClick(Function0<Unit> onCancel) {
    this.onCancel = onCancel;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    onCancel.invoke();
  }
}

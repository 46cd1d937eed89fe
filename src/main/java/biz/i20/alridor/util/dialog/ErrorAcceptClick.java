/*
 * Adapts a no-argument Kotlin callback to a button click listener, running it on tap and ignoring
 * the dialog and button id.
 */
package biz.i20.alridor.util.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ErrorAcceptClick implements DialogInterface.OnClickListener {
  private final Function0<Unit> onAccept;

  ErrorAcceptClick(Function0<Unit> onAccept) {
    this.onAccept = onAccept;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    onAccept.invoke();
  }
}

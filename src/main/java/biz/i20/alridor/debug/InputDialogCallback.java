/*
 * Material dialog input callback that turns the entered CharSequence into a String and passes it
 * to the wrapped one-argument handler.
 */
package biz.i20.alridor.debug;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

final class InputDialogCallback implements MaterialDialog.InputCallback {
  final Function1 handler;
  InputDialogCallback(Function1 handler) {
    this.handler = handler;
  }

  @Override
  public final void onInput(MaterialDialog dialog, CharSequence input) {
    this.handler.invoke(input.toString());
  }
  
}

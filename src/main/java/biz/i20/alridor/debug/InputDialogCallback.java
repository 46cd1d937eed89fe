package biz.i20.alridor.debug;

import f.a.a.f_2;

import kotlin.jvm.functions.Function1;

/**
 * Adapts the input dialog's callback to a function that takes the entered text as a plain string.
 */
final class InputDialogCallback implements f_2.g_2 {
  final Function1 handler;
  InputDialogCallback(Function1 handler) {
    this.handler = handler;
  }

  @Override
  public final void a(f_2 dialog, CharSequence input) {
    this.handler.invoke(input.toString());
  }
  
}

/*
 * Callback that ends the error-choice Single with BUTTON_NEGATIVE, the Cancel button's id; the
 * returned Unit carries no information.
 */
package biz.i20.alridor.util.dialog;

import android.content.DialogInterface;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class EmitNegativeCallback implements Function0<Unit> {
  private final SingleEmitter<Integer> emitter;

  EmitNegativeCallback(SingleEmitter<Integer> emitter) {
    this.emitter = emitter;
  }

  @Override
  public Unit invoke() {
    emitter.onSuccess(DialogInterface.BUTTON_NEGATIVE);
    return Unit.INSTANCE;
  }

}

/*
 * Completes a pending RxJava Single with the permission the user picks in a single-choice dialog,
 * passing the chosen item to the emitter it was built with.
 */
package biz.i20.alridor.contest.participants.operator;

import biz.i20.alridor.util.SingleChoiceDialog;

import io.reactivex.SingleEmitter;

import kotlin.jvm.internal.Intrinsics;

public final class OperatorPickCallback implements SingleChoiceDialog.OnChoiceListener<app.data.permission.Permission> {

  final SingleEmitter emitter;

  OperatorPickCallback(SingleEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onItemSelected(app.data.permission.Permission item, int position) {
    Intrinsics.checkNotNullParameter(item, "item");
    this.emitter.onSuccess(item);
  }
}

package biz.i20.alridor.contest.participants.operator;

import biz.i20.alridor.util.SingleChoiceDialog;

import g.d.z;

import kotlin.jvm.internal.Intrinsics;

public final class OperatorPickCallback implements SingleChoiceDialog.OnChoiceListener<e.a.b.c.a.a.n.a> {

  final z emitter;

  OperatorPickCallback(z emitter) {
    this.emitter = emitter;
  }

  /**
   * The position is ignored; only the picked operator is sent to the emitter that opened this
   * dialog.
   */
  @Override
  public void onOperatorPicked(e.a.b.c.a.a.n.a item, int position) {
    Intrinsics.checkNotNullParameter(item, "item");
    this.emitter.b(item);
  }
}

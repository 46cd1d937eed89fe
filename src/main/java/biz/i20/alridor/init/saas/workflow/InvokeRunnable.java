/*
 * Adapts a Kotlin no-argument function to an Rx Action; the function's return value is discarded.
 */
package biz.i20.alridor.init.saas.workflow;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

final class InvokeRunnable implements Action {

  private final Function0 action;

  InvokeRunnable(Function0 action) {
    this.action = action;
  }

  @Override
  public final void run() {
    action.invoke();
  }
}

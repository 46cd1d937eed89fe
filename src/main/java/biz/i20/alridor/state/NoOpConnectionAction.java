/*
 * Stateless callback that does nothing and returns Unit. Its single INSTANCE is
 * ErrorConnectionHolder's retry action until bindView sets the item's callback.
 */
package biz.i20.alridor.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpConnectionAction extends Lambda implements Function0 {
  public static final NoOpConnectionAction INSTANCE = new NoOpConnectionAction();

  NoOpConnectionAction() {
    // An arity of 0 marks the callback as taking no arguments.
    super(0);
  }

  public final void noOp() {
  }

  @Override
  public Object invoke() {
    this.noOp();
    return Unit.INSTANCE;
  }
}

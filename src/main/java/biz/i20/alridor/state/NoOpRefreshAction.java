/*
 * Stateless callback that does nothing and returns Unit. Its INSTANCE is what ErrorEmptyHolder
 * runs on a click before bindView sets the real callback.
 */
package biz.i20.alridor.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpRefreshAction extends Lambda implements Function0 {
  public static final NoOpRefreshAction INSTANCE = new NoOpRefreshAction();

  NoOpRefreshAction() {
    super(0);
  }

  public final void noOp() {
  }

  @Override
  public Object invoke() {
    // Always yields Unit, as a Function0 returning Unit needs.
    this.noOp();
    return Unit.INSTANCE;
  }
}

/*
 * Error handler whose accept discards any Throwable it receives, shared through the INSTANCE
 * field.
 */
package biz.i20.alridor.init.saas.workflow;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
  @Override
  public final void accept(Throwable e) {
  }

  public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();
}

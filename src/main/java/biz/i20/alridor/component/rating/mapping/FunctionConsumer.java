/*
 * Adapts a Kotlin Function1 to an RxJava Consumer, passing each value to the callback and
 * discarding its result.
 */
package biz.i20.alridor.component.rating.mapping;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
  private final Function1 callback;

  FunctionConsumer( final Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void accept(final Object value) {
    this.callback.invoke(value);
  }
}

/*
 * Wraps a Kotlin Function1 as an RxJava Consumer, calling it on each value.
 */
package biz.i20.fire_android.broadcastscreen;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerAdapter implements Consumer {

  private final Function1 consumer;

  ConsumerAdapter(Function1 function) {
    this.consumer = function;
  }

  @Override
  public final void accept(Object it) {
    Object result = this.consumer.invoke(it);
    // Fails fast if the function returns null; otherwise the result is discarded.
    Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
  }

}

/*
 * Adapts a Kotlin Function1 to an Rx Consumer so SoftUpdateStrategy can hand its diff function
 * references to doOnSuccess.
 */
package biz.i20.alridor.update.strategy;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
  private final Function1 function;

  FunctionConsumer(Function1 function) {
    this.function = function;
  }

  @Override
  public final void accept(Object it) {
    // The return value is discarded; a null return throws, ending the stream with an error.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.function.invoke(it), "invoke(...)");
  }
}

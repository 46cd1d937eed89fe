/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; the result is discarded, but a null
 * result throws.
 */
package biz.i20.alridor.event.detail;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements io.reactivex.functions.Consumer {
  private final Function1 function;

  FunctionConsumer(Function1 function) {
    this.function = function;
  }

  @Override public final void accept(Object value) {
    Object obj = this.function.invoke(value);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "invoke(...)");
  }
}

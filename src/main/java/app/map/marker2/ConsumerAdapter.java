/*
 * Wraps a one-argument function as an Rx Consumer: each accepted value is passed to the function,
 * and the result is only checked to be non-null, then dropped.
 */
package app.map.marker2;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ConsumerAdapter implements Consumer {
   private final Function1 function;

   ConsumerAdapter(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      Object result = this.function.invoke(value);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
   }
}

/*
 * Adapts a one-argument function to an Rx Consumer, calling it on each value and discarding its
 * result after a non-null check.
 */
package app.map.view;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ActionConsumer implements Consumer {
   private final Function1 function;

   ActionConsumer(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      Object result = this.function.invoke(value);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
   }
}

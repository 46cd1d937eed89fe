/*
 * Lets a Kotlin function serve as an Rx success or error callback for GroupedListPresenter.
 */
package biz.i20.alridor.relchips;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx Consumer.
final class FunctionConsumer implements Consumer {
   private final Function1 callback;

   public final void accept(Object value) {
      Object result = this.callback.invoke(value);
      // The result is thrown away but must not be null, which is why the callbacks return Unit.
      Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
   }

   FunctionConsumer(Function1 callback) {
      this.callback = callback;
   }
}

/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so each item a stream delivers
 * becomes the function's argument.
 */
package biz.i20.alridor.orientation;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Passes each received item on to a Kotlin function.
final class LambdaConsumerAdapter implements Consumer {
   private final Function1 callback;

   LambdaConsumerAdapter(Function1 callback) {
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      // The function's result is discarded, but if it returns null the Kotlin check throws.
      Intrinsics.checkNotNullExpressionValue(this.callback.invoke(value), "invoke(...)");
   }
}

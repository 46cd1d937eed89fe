package biz.i20.alridor.orientation;

import g.d.h0.f_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Passes each received item on to a Kotlin function.
final class LambdaConsumerAdapter implements f_2 {
   /**
    * The function's return value is discarded after the null check.
    */
   private final Function1 callback;

   LambdaConsumerAdapter(Function1 callback) {
      this.callback = callback;
   }

   @Override
   public final void h(Object p0) {
      // A function that returns null makes this throw, which stops delivery of the item.
      Intrinsics.checkNotNullExpressionValue(this.callback.invoke(p0), "invoke(...)");
   }
}

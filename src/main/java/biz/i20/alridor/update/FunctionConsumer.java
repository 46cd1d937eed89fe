/*
 * Adapts a Kotlin Function1 to RxJava's Consumer: each value is passed to the function, and a null
 * result makes the not-null check throw.
 */
package biz.i20.alridor.update;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
   private final Function1 function;

   FunctionConsumer(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      Intrinsics.checkNotNullExpressionValue(this.function.invoke(value), "invoke(...)");
   }
}

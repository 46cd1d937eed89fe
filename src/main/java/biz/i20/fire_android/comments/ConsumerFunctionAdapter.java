/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer. The presenter uses it for its
 * comment and error callbacks, and a null function result throws.
 */
package biz.i20.fire_android.comments;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerFunctionAdapter implements Consumer {
   private final Function1 function;

   ConsumerFunctionAdapter(Function1 v) {
      function = v;
   }

   @Override
   public final void accept(Object value) {
      Intrinsics.checkNotNullExpressionValue(function.invoke(value), "invoke(...)");
   }
}

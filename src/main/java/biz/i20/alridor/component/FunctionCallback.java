/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, calling it with each value and
 * dropping its result.
 */
package biz.i20.alridor.component;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionCallback implements Consumer {
   private final Function1 function;

   FunctionCallback(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      this.function.invoke(value);
   }
}

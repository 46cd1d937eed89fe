/*
 * Adapts a Kotlin one-argument function to an RxJava Function, returning whatever the function
 * returns for each input.
 */
package biz.i20.alridor.channel.button;

import kotlin.jvm.functions.Function1;

final class InvokeFunction implements io.reactivex.functions.Function {
   private final Function1 function;

   InvokeFunction(Function1 function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object value) {
      return this.function.invoke(value);
   }
}

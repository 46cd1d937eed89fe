/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, forwarding each accepted value to
 * it and ignoring the result.
 */
package biz.i20.alridor.channel.button;

import kotlin.jvm.functions.Function1;

final class ActionErrorConsumer implements io.reactivex.functions.Consumer {
   private final Function1 function;

   ActionErrorConsumer(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      this.function.invoke(value);
   }
}

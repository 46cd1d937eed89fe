/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each accepted value goes straight
 * to the function, and its result is dropped.
 */
package biz.i20.alridor.eventlist;

import kotlin.jvm.functions.Function1;

final class ClickActionWrapper implements io.reactivex.functions.Consumer {
   private final Function1 function;

   ClickActionWrapper(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object obj) {
      this.function.invoke(obj);
   }
}

package biz.i20.alridor.eventlist;

import io.reactivex.functions.Consumer;

/**
 * Lets a Kotlin function be used where an Rx Consumer is expected; accept calls invoke and drops the result.
 */
final class ConsumerAdapter implements Consumer {
   private final kotlin.jvm.functions.Function1 function;

   ConsumerAdapter(kotlin.jvm.functions.Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      this.function.invoke(value);
   }
}

package biz.i20.alridor.event.list.item;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be passed where an Rx consumer is expected.
final class ConsumerAdapter implements Consumer {
   /**
    * The Kotlin function's return value is discarded, since Consumer.accept returns void.
    */
   private final Function1 callback;

   ConsumerAdapter(Function1 callback) {
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      this.callback.invoke(value);
   }
}

/*
 * Lets the presenter pass the pick handler and LogErrorFunction to Single.subscribe. Each accepted
 * value goes to invoke, and the result of invoke is discarded.
 */
package biz.i20.alridor.channel.settings.picker;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx consumer.
final class PickerFunctionConsumer implements Consumer {
   private final Function1 function;

   PickerFunctionConsumer(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      this.function.invoke(value);
   }
}

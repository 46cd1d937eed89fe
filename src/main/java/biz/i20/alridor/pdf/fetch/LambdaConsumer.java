/*
 * PdfComponent uses this to run its file and error handlers as Rx callbacks. The function's result
 * is discarded after a non-null check.
 */
package biz.i20.alridor.pdf.fetch;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx consumer.
final class LambdaConsumer implements Consumer {
   private final Function1 function;

   LambdaConsumer(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object o) {
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.function.invoke(o), "invoke(...)");
   }
}

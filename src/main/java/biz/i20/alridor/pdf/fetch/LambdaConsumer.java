package biz.i20.alridor.pdf.fetch;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

// Adapts a Kotlin function to an Rx consumer.
final class LambdaConsumer implements f_2 {
   private final l_2 function;

   LambdaConsumer(l_2 function) {
      this.function = function;
   }

   @Override
   public final void h(Object o) {
      kotlin.h0.d.l_2.f(this.function.l(o), "invoke(...)");
   }
}

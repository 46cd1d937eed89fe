package biz.i20.alridor.eventlist;

import g.d.h0.f_2;

/**
 * Lets a Kotlin function be used where f_2 is expected; h calls l and drops the result.
 */
final class ConsumerAdapter implements f_2 {
   private final kotlin.h0.c.l_2 function;

   ConsumerAdapter(kotlin.h0.c.l_2 function) {
      this.function = function;
   }

   @Override
   public final void h(Object value) {
      this.function.l(value);
   }
}

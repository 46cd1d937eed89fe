package biz.i20.alridor.channel.button;

import kotlin.h0.c.l_2;

/**
 * Adapts a Kotlin function to the consumer used on update success.
 */
final class UpdateSavedConsumer implements g.d.h0.f_2 {
   private final l_2 function;

   UpdateSavedConsumer(l_2 function) {
      this.function = function;
   }

   @Override
   public final void h(Object p0) {
      this.function.l(p0);
   }
}

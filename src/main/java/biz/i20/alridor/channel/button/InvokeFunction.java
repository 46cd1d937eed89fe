package biz.i20.alridor.channel.button;

import kotlin.h0.c.l_2;

/**
 * Adapts a Kotlin function to the mapping function, returning its result.
 */
final class InvokeFunction implements g.d.h0.g_2 {
   private final l_2 function;

   InvokeFunction(l_2 function) {
      this.function = function;
   }

   @Override
   public final Object f(Object p0) {
      return this.function.l(p0);
   }
}

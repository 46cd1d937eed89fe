package biz.i20.alridor.eventlist;

import g.d.h0.g_2;

/**
 * Lets a Kotlin one-argument function be passed where g_2 is expected; f forwards to l and returns
 * its result.
 */
final class FunctionWrapper implements g_2 {
   private final kotlin.h0.c.l_2 function;

   FunctionWrapper(kotlin.h0.c.l_2 function) {
      this.function = function;
   }

   @Override
   public final Object f(Object value) {
      return this.function.l(value);
   }
}

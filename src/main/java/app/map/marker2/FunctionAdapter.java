package app.map.marker2;

import g.d.h0.g_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a one-argument function to the f_2 interface, returning the function's result unchanged.
 */
final class FunctionAdapter implements g_2 {
   private final l_2 function;

   FunctionAdapter(l_2 function) {
      this.function = function;
   }

   @Override
   public final Object f(Object value) {
      return this.function.l(value);
   }
}

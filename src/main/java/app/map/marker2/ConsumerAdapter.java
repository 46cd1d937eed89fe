package app.map.marker2;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a one-argument function to the consumer interface; the function's result is checked
 * non-null and then dropped.
 */
final class ConsumerAdapter implements f_2 {
   private final l_2 function;

   ConsumerAdapter(l_2 function) {
      this.function = function;
   }

   @Override
   public final void h(Object value) {
      Object result = this.function.l(value);
      kotlin.h0.d.l_2.f(result, "invoke(...)");
   }
}

package app.map.view;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/**
 * Passes each value to the wrapped function, such as the error logger; its result is checked
 * non-null and dropped.
 */
final class ActionConsumer implements f_2 {
   private final l_2 function;

   ActionConsumer(l_2 function) {
      this.function = function;
   }

   @Override
   public final void h(Object value) {
      Object result = this.function.l(value);
      kotlin.h0.d.l_2.f(result, "invoke(...)");
   }
}

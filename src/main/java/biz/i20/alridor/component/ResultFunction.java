package biz.i20.alridor.component;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx mapping function
final class ResultFunction implements g.d.h0.g_2 {
   private final Function1 function;

   ResultFunction(Function1 function) {
      this.function = function;
   }

   @Override
   public final Object f(Object value) {
      return this.function.invoke(value);
   }
}

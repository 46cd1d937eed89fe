package biz.i20.alridor.component;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx mapping function
final class ResultMapper implements io.reactivex.functions.Function {
   private final Function1 function;

   ResultMapper(Function1 function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object value) {
      return this.function.invoke(value);
   }
}

package biz.i20.alridor.relchips;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx mapping function.
final class FunctionMapper implements Function {
   private final Function1 function;

   /**
    * The function's result becomes the mapped value, and RxJava rejects null here.
    */
   public final Object apply(Object value) {
      return this.function.invoke(value);
   }

   FunctionMapper(Function1 function) {
      this.function = function;
   }
}

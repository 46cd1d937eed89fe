package biz.i20.alridor.eventlist;

import io.reactivex.functions.Function;

/**
 * Lets a Kotlin one-argument function be passed where an Rx Function is expected; apply forwards to invoke and returns
 * its result.
 */
final class FunctionWrapper implements Function {
   private final kotlin.jvm.functions.Function1 function;

   FunctionWrapper(kotlin.jvm.functions.Function1 function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object value) {
      return this.function.invoke(value);
   }
}

/*
 * Adapts a Kotlin one-argument function to an RxJava Function, passing the input in and the result
 * back unchanged.
 */
package biz.i20.alridor.event.detail;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements io.reactivex.functions.Function {
  private final Function1 function;

  FunctionAdapter(Function1 function) {
    this.function = function;
  }

  @Override public final Object apply(Object value) {
    return this.function.invoke(value);
  }
}

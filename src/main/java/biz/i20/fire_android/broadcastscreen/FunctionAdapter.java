/*
 * Wraps a Kotlin Function1, such as a property reference, as an RxJava Function, passing each
 * value to invoke and returning its result unchanged.
 */
package biz.i20.fire_android.broadcastscreen;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {

  private final Function1 function;

  FunctionAdapter(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object it) {
    return this.function.invoke(it);
  }

}

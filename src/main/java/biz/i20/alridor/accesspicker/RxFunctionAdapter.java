package biz.i20.alridor.accesspicker;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/** Exposes a Kotlin function as an Rx mapping function. */
final class RxFunctionAdapter implements Function {
  private final Function1 function;

  RxFunctionAdapter(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object o) {
    return function.invoke(o);
  }
}

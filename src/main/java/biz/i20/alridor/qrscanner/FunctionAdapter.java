package biz.i20.alridor.qrscanner;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx function.
final class FunctionAdapter implements Function {
  private final Function1 function;

  FunctionAdapter(final Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(final Object value) {
    // The function's result is passed on as is, with no conversion or null check here.
    return function.invoke(value);
  }
}

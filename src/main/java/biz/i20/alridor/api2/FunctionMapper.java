package biz.i20.alridor.api2;

// Adapts a Kotlin function to an Rx function
final class FunctionMapper implements io.reactivex.functions.Function {
  FunctionMapper(kotlin.jvm.functions.Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object value) {
    // The Kotlin function gets each value unchanged and its result is returned unchanged.
    return this.function.invoke(value);
  }

  private final kotlin.jvm.functions.Function1 function;
}

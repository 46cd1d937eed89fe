package biz.i20.alridor.api2;

// Adapts a Kotlin function to an Rx function
final class FunctionMapper implements g.d.h0.g_2 {
  FunctionMapper(kotlin.h0.c.l_2 function) {
    this.function = function;
  }

  @Override
  public final Object f(Object value) {
    // The Kotlin function gets each value unchanged and its result is returned unchanged.
    return this.function.l(value);
  }

  private final kotlin.h0.c.l_2 function;
}

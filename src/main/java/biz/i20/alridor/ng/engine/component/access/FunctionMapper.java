package biz.i20.alridor.ng.engine.component.access;

import g.d.h0.g_2;

// Adapts a Kotlin function to an Rx mapping function.
final class FunctionMapper
  implements g_2
{
  private final kotlin.h0.c.l_2 function;
  
  FunctionMapper(kotlin.h0.c.l_2 function)
  {
    this.function = function;
  }
  
  @Override
  public final Object f(Object value)
  {
    // Passes the value through the function and returns its result unchanged.
    return function.l(value);
  }
}

package biz.i20.alridor.ng.engine.component.access;

import g.d.h0.f_2;

// Adapts a Kotlin function to an Rx consumer.
final class FunctionConsumer
  implements f_2
{
  private final kotlin.h0.c.l_2 function;
  
  FunctionConsumer(kotlin.h0.c.l_2 function)
  {
    this.function = function;
  }
  
  @Override
  public final void h(Object value)
  {
    // Invokes the function and discards its result; a null result fails the check.
    kotlin.h0.d.l_2.f(function.l(value), "invoke(...)");
  }
}

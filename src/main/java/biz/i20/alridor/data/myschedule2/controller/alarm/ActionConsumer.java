package biz.i20.alridor.data.myschedule2.controller.alarm;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

// Adapts a Kotlin function to an Rx consumer.
final class ActionConsumer
  implements f_2
{
  private final l_2 function;
  
  ActionConsumer(l_2 function)
  {
    this.function = function;
  }
  
  @Override
  public final void h(Object value)
  {
    // The function's result is only null-checked and then discarded; a null result fails there.
    kotlin.h0.d.l_2.f(function.l(value), "invoke(...)");
  }
}

package biz.i20.alridor.update.strategy;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a one-argument function to a consumer; the returned value is only checked for null and
 * then dropped.
 */
final class FunctionConsumer implements f_2 {
  private final l_2 function;

  FunctionConsumer(l_2 function) {
    this.function = function;
  }

  @Override
  public final void h(Object it) {
    kotlin.h0.d.l_2.f(this.function.l(it), "invoke(...)");
  }
}

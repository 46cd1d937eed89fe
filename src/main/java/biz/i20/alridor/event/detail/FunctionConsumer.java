package biz.i20.alridor.event.detail;

import kotlin.h0.c.l_2;

/**
 * Adapts a one-argument function to an Rx consumer; the function's result is discarded after a
 * non-null check.
 */
final class FunctionConsumer implements g.d.h0.f_2 {
  private final l_2 function;

  FunctionConsumer(l_2 function) {
    this.function = function;
  }

  @Override public final void h(Object value) {
    Object obj = this.function.l(value);
    kotlin.h0.d.l_2.f(obj, "invoke(...)");
  }
}

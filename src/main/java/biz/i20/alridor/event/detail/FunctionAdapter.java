package biz.i20.alridor.event.detail;

import kotlin.h0.c.l_2;

/**
 * Adapts a one-argument function to an Rx mapping function, returning its result unchanged.
 */
final class FunctionAdapter implements g.d.h0.g_2 {
  private final l_2 function;

  FunctionAdapter(l_2 function) {
    this.function = function;
  }

  @Override public final Object f(Object value) {
    return this.function.l(value);
  }
}

package biz.i20.alridor.component.rating.mapping;

import g.d.h0.f_2;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 to the f_2 callback interface by passing each value straight to the
 * callback.
 */
final class FunctionConsumer implements f_2 {
  private final Function1 callback;

  FunctionConsumer( final Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void h(final Object p1) {
    this.callback.invoke(p1);
  }
}

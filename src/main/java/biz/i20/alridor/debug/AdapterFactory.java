/*
 * Kotlin zero-argument function object that builds a new empty FastAdapter ItemAdapter on each
 * call; DebugSheet passes its shared INSTANCE to a lazy delegate, so the sheet creates its adapter
 * once.
 */
package biz.i20.alridor.debug;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdapterFactory extends Lambda<com.mikepenz.fastadapter.adapters.ItemAdapter<com.mikepenz.fastadapter.IItem<?>>>
    implements Function0<com.mikepenz.fastadapter.adapters.ItemAdapter<com.mikepenz.fastadapter.IItem<?>>> {
  public static final AdapterFactory INSTANCE;

  AdapterFactory() {
    // The 0 passed up is the function's arity, matching Function0.
    super(0);
  }

  static {
    AdapterFactory instance = new AdapterFactory();
    INSTANCE = instance;
  }

  @Override
  public final com.mikepenz.fastadapter.adapters.ItemAdapter<com.mikepenz.fastadapter.IItem<?>> invoke() {
    return new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
  }
}

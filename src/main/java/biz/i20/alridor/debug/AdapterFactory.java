package biz.i20.alridor.debug;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless factory that builds the sheet's list adapter when it is first needed.
 */
final class AdapterFactory extends Lambda<f.m.a.v.a<f.m.a.l_2<?>>>
    implements Function0<f.m.a.v.a<f.m.a.l_2<?>>> {
  public static final AdapterFactory INSTANCE;

  AdapterFactory() {
    super(0);
  }

  static {
    AdapterFactory instance = new AdapterFactory();
    INSTANCE = instance;
  }

  @Override
  public final f.m.a.v.a<f.m.a.l_2<?>> invoke() {
    // A new adapter on each call; the sheet's lazy delegate calls this only once.
    return new f.m.a.v.a<>();
  }
}

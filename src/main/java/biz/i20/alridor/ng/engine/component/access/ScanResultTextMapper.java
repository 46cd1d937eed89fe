package biz.i20.alridor.ng.engine.component.access;

import g.d.h0.g_2;

final class ScanResultTextMapper<T, R>
  implements g_2<f.i.c.o_2, String>
{
  public static final ScanResultTextMapper INSTANCE = new ScanResultTextMapper<>();
  
  @Override
  public final String f(f.i.c.o_2 result)
  {
    kotlin.h0.d.l_2.g(result, "it");
    return result.f();
  }
}

package biz.i20.alridor.ng.engine.component.access;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

final class ScanResultTextMapper<T, R>
  implements Function<f.i.c.o_2, String>
{
  public static final ScanResultTextMapper INSTANCE = new ScanResultTextMapper<>();
  
  @Override
  public final String apply(f.i.c.o_2 result)
  {
    Intrinsics.checkNotNullParameter(result, "it");
    return result.f();
  }
}

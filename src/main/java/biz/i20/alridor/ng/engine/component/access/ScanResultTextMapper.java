/*
 * Shared through INSTANCE as a stateless mapper that turns a decoded zxing Result into its text,
 * so the scan pipeline can parse the string.
 */
package biz.i20.alridor.ng.engine.component.access;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

final class ScanResultTextMapper<T, R>
  implements Function<com.google.zxing.Result, String>
{
  public static final ScanResultTextMapper INSTANCE = new ScanResultTextMapper<>();
  
  @Override
  public final String apply(com.google.zxing.Result result)
  {
    // A null Result throws here instead of reaching getText.
    Intrinsics.checkNotNullParameter(result, "it");
    return result.getText();
  }
}

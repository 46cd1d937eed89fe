/*
 * Acts as a function reference to Timber's e(Throwable), used as the error consumer of the sampled
 * scan-error stream in QrAccessComponent.onViewCreated. Invoking it casts the argument to
 * Throwable, logs it and returns Unit.
 */
package biz.i20.alridor.ng.engine.component.access;

import timber.log.Timber;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class ScanErrorLogFunction
  extends FunctionReferenceImpl
  implements Function1
{
  public static final ScanErrorLogFunction INSTANCE = new ScanErrorLogFunction();
  
  ScanErrorLogFunction()
  {
    super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
  }
  
  @Override
  public Object invoke(Object value)
  {
    // An argument that is not a Throwable fails the cast with ClassCastException.
    logError((Throwable)value);
    return Unit.INSTANCE;
  }
  
  public final void logError(Throwable error)
  {
    Timber.e(error);
  }
}

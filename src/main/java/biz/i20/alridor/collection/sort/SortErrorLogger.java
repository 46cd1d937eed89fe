/*
 * Function object that logs a Throwable through Timber.e and returns Unit, so it can serve as an
 * RxJava error handler.
 */
package biz.i20.alridor.collection.sort;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class SortErrorLogger
  extends TypedFunctionReference<Unit>
  implements Function1<Throwable, Unit>
{
  public static final SortErrorLogger INSTANCE = new SortErrorLogger();
  
  SortErrorLogger()
  {
    // Describes the referenced function: arity 1, owner Timber, name "e" and its JVM signature.
    super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
  }
  
  @Override
  public Unit invoke(Throwable throwable)
  {
    logError(throwable);
    return Unit.INSTANCE;
  }
  
  public final void logError(Throwable throwable)
  {
    timber.log.Timber.e(throwable);
  }
}

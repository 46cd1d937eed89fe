/*
 * Function reference to Timber.e(Throwable), used as an error handler through ConsumerAdapter;
 * invoke casts its argument to Throwable and logs it.
 */
package biz.i20.fire_android.broadcastscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ErrorLogFunction extends FunctionReferenceImpl implements Function1 {

  public static final ErrorLogFunction INSTANCE = new ErrorLogFunction();

  ErrorLogFunction() {
    super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
  }

  @Override
  public Object invoke(Object error) {
    logError((Throwable) error);
    // Returns Unit because a Function1 must return a value, and ConsumerAdapter rejects a null
    // result.
    return Unit.INSTANCE;
  }

  public final void logError(Throwable error) {
    Timber.e(error);
  }

}

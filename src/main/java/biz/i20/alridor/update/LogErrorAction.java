/*
 * Function reference to Timber.e(Throwable), used through FunctionConsumer as the error handler of
 * the program-access subscription. invoke casts its argument to Throwable, logs it and returns
 * Unit as Function1 requires.
 */
package biz.i20.alridor.update;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class LogErrorAction extends FunctionReferenceImpl implements Function1 {
   public static final LogErrorAction INSTANCE = new LogErrorAction();

   LogErrorAction() {
      super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
   }

    @Override
    public Object invoke(Object error) {
      this.logError((Throwable)error);
     return Unit.INSTANCE;
   }

    public final void logError(Throwable error) {
     Timber.e(error);
  }
}

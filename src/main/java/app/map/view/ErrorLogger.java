/*
 * Exposes Timber's throwable logger as a Kotlin Function1 so it can be passed where a function is
 * expected, such as an Rx error consumer.
 */
package app.map.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Single shared function that sends a throwable on to timber.log.Timber.e.
 */
final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
   public static final ErrorLogger INSTANCE = new ErrorLogger();

   ErrorLogger() {
      // Arity 1, owner class, name and signature describe the referenced static method
      // Timber.e(Throwable).
      super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      // The cast means a non-Throwable argument fails with ClassCastException, and Unit is
      // returned to satisfy Function1.
      this.logError((Throwable) value);
      return Unit.INSTANCE;
   }

   public final void logError(Throwable error) {
      timber.log.Timber.e(error);
   }
}

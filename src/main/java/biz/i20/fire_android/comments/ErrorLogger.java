/*
 * Singleton function reference to Timber.e that logs any throwable it receives. The comment list
 * subscription uses it as its error handler, so stream errors are logged rather than left
 * unhandled.
 */
package biz.i20.fire_android.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
   public static final ErrorLogger INSTANCE = new ErrorLogger();

   ErrorLogger() {
      super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.logError((Throwable)value);
      return Unit.INSTANCE;
   }

   public final void logError(Throwable error) {
      Timber.e(error);
   }
}

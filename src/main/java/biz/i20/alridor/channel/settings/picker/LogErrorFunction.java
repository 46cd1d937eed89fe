/*
 * Function object that logs a throwable with Timber.e and returns Unit. The presenter uses it as
 * the error handler of the channel-type picker subscription.
 */
package biz.i20.alridor.channel.settings.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class LogErrorFunction extends FunctionReferenceImpl implements Function1 {
   public static final LogErrorFunction INSTANCE = new LogErrorFunction();

   LogErrorFunction() {
      // Only describes the referenced Timber.e(Throwable); the logging itself happens in invoke.
      super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
   }

   public final void logError(Throwable throwable) {
      Timber.e(throwable);
   }

   @Override
   public Object invoke(Object value) {
      this.logError((Throwable) value);
      return Unit.INSTANCE;
   }
}

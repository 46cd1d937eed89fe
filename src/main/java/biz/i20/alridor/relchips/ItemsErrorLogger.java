/*
 * Logs errors from the item build in setData through Timber.e, wrapped as a one-argument function
 * that returns Unit so it fits FunctionConsumer.
 */
package biz.i20.alridor.relchips;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ItemsErrorLogger extends FunctionReferenceImpl implements Function1 {
   public static final  ItemsErrorLogger INSTANCE = new ItemsErrorLogger();

   public final void logError(Throwable throwable) {

      Timber.e(throwable);
   }

   public Object invoke(Object error) {
      this.logError((Throwable)error);
      return Unit.INSTANCE;
   }

   ItemsErrorLogger() {
      // Describes this object as a one-argument reference to Timber.e.
      super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
   }
}

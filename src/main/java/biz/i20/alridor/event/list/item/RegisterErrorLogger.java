/*
 * Kotlin function object that forwards an error to Timber.e. FavoriteEventItem wraps it in
 * ConsumerAdapter and uses it as the error handler when registering a favorite.
 */
package biz.i20.alridor.event.list.item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class RegisterErrorLogger extends FunctionReferenceImpl implements Function1 {
   public static final RegisterErrorLogger INSTANCE = new RegisterErrorLogger();

   RegisterErrorLogger() {
      super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
   }

   public final void logError(Throwable error) {
      Timber.e(error);
   }

   @Override
   public Object invoke(Object error) {
      // An argument that is not a Throwable fails this cast.
      this.logError((Throwable) error);
      return Unit.INSTANCE;
   }
}

/*
 * Function1 that logs a Throwable with Timber.e and returns Unit. UserPicker passes it as the
 * error handler of its search-query subscription.
 */
package biz.i20.alridor.user.picker.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class UserPickerErrorLogger
  extends FunctionReferenceImpl
  implements Function1
{
  public static final UserPickerErrorLogger INSTANCE = new UserPickerErrorLogger();
  
  UserPickerErrorLogger()
  {
    super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
  }
  
  @Override
  public Object invoke(Object error)
  {
    // The argument is cast, so a value that is not a Throwable fails with ClassCastException
    // instead of being logged.
    logError((Throwable)error);
    return Unit.INSTANCE;
  }
  
  public final void logError(Throwable error)
  {
    Timber.e(error);
  }
}

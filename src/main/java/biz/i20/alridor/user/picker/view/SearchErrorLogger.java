/*
 * Function1 that logs a Throwable through Timber.e and returns Unit. UserRelTypePicker passes it
 * as the error handler of its search-query subscription.
 */
package biz.i20.alridor.user.picker.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class SearchErrorLogger
  extends FunctionReferenceImpl
  implements Function1
{
  public static final SearchErrorLogger INSTANCE = new SearchErrorLogger();
  
  SearchErrorLogger()
  {
    super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
  }
  
  @Override
  public Object invoke(Object error)
  {
    // The argument is cast, so anything other than a Throwable fails with ClassCastException.
    logError((Throwable)error);
    return Unit.INSTANCE;
  }
  
  public final void logError(Throwable error)
  {
    Timber.e(error);
  }
}

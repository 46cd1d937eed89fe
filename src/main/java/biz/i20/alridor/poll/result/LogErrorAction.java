/*
 * Function object that logs a Throwable through Timber.e and returns Unit; PollVoteInterceptor
 * wraps it in a FunctionConsumer as its RxJava error handler.
 */
package biz.i20.alridor.poll.result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class LogErrorAction extends FunctionReferenceImpl implements Function1 {

  public static final LogErrorAction INSTANCE = new LogErrorAction();

  LogErrorAction() {
    super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
  }

  /**
   * The argument is cast, so a value that is not a Throwable throws ClassCastException.
   */
  @Override public Object invoke(Object error) {
    invoke((Throwable) error);
    return Unit.INSTANCE;
  }

  public final void invoke(Throwable error) {
    Timber.e(error);
  }
}

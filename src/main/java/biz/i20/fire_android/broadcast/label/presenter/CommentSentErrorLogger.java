/*
 * Wraps Timber.e as a Kotlin one-argument function: invoke casts its argument to Throwable, logs
 * it and returns Unit.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class CommentSentErrorLogger extends FunctionReferenceImpl implements Function1 {
  /**
   * Shared instance with no fields, so every use behaves the same.
   */
  public static final CommentSentErrorLogger INSTANCE = new CommentSentErrorLogger();

  CommentSentErrorLogger() {
    super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
  }

  @Override
  public Object invoke(Object error) {
    e((Throwable) error);
    return Unit.INSTANCE;
  }

  public final void e(Throwable error) {
    Timber.e(error);
  }
}

/*
 * Shared RxJava consumer that logs each Throwable through Timber; the polling retry handler calls
 * it before waiting to retry.
 */
package biz.i20.fire_android.polling;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class ErrorLogger<T> implements Consumer<Throwable> {

  public static final ErrorLogger INSTANCE = new ErrorLogger<>();

  @Override
  public final void accept(Throwable it) {
    Timber.e(it);
  }

}

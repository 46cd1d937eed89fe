package biz.i20.alridor.util.extensions;

import biz.i20.alridor.api2.ApiException;

import app.errors.ResponseWrapper;

import io.reactivex.Single;

public final class RxUtilsKt {
  // Wraps failures into ApiException and fails when the response carries an error
  public static final <T extends ResponseWrapper> Single<T> throwErrorsIfExists(Single<T> single) {
    return single
        .onErrorResumeNext(it -> Single.<T>error(new ApiException(it, null)))
        .doOnSuccess(response -> {
          // A response that carries an error fails the Single even though the call itself
          // succeeded.
          if (response.getError() != null) {
            throw new ApiException(null, response);
          }
        });
  }
}

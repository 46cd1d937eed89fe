/*
 * Maps a Retrofit response to its body or throws ApiException. A non-successful status wraps an
 * HttpException, a missing body wraps a RuntimeException, and a body carrying an error is attached
 * with no cause.
 */
package biz.i20.alridor.componentdsl;

import app.errors.ApiError;
import app.user.model.ApiResult;

import biz.i20.alridor.api2.ApiException;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;
import retrofit2.Response;

final class ResponseUnwrapper<T, R> implements Function<Response<T>, T> {

    public static final ResponseUnwrapper INSTANCE = new ResponseUnwrapper<>();

    ResponseUnwrapper() {
    }

    @Override
    public final T apply(Response<T> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (!response.isSuccessful()) {
            throw new ApiException(new HttpException(response), null);

        } else {
            ApiResult body = (ApiResult) response.body();
            ApiError error = (body != null) ? body.getError() : null;
            if (body == null) {
                throw new ApiException(new RuntimeException("Unknown error"), null);

            } else if (error != null){
                throw new ApiException(null, body);
            }else return (T)body;
        }
    }
}

/*
 * Declares reusable stream transformers for mapping errors and for checking API responses.
 */
package biz.i20.fire_android.rx;

import biz.i20.fire_android.apikey.BaseResponse;

import io.reactivex.ObservableTransformer;

public interface RxTransformers {
    <T> ObservableTransformer<T, T> handleErrors();
    <T extends BaseResponse> ObservableTransformer<T, T> handleResponses();
}

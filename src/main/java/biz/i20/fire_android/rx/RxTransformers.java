package biz.i20.fire_android.rx;

import biz.i20.fire_android.apikey.BaseResponse;

import g.d.v;

/**
 * handleErrors accepts any element type. handleResponses is limited to BaseResponse streams.
 */
public interface RxTransformers {
    <T> v<T, T> handleErrors();
    <T extends BaseResponse> v<T, T> handleResponses();
}

/*
 * Base for the repositories: each instance builds its own primary and secondary API clients and
 * one set of Rx transformers, and every call goes through execute. A caller passes a function that
 * makes a Single request from an API object; execute runs it and pipes the result through the
 * shared error and response transformers.
 */
package biz.i20.fire_android.repository;

import biz.i20.fire_android.apikey.BaseResponse;
import biz.i20.fire_android.rx.RxTransformers;
import biz.i20.fire_android.rx.RxTransformersImpl;
import biz.i20.fire_android.api.FireApi;
import biz.i20.fire_android.api.FireApiClient;
import biz.i20.fire_android.api.FireAuthApi;
import biz.i20.fire_android.api.LabelApi;
import biz.i20.fire_android.time.ErrorMessageMapper;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class BaseRepository {
    private final FireApi primaryApi = new FireApiClient();
    private final LabelApi secondaryApi = new FireAuthApi();
    private final RxTransformers scheduling = new RxTransformersImpl(new ErrorMessageMapper());

    public final <T extends BaseResponse> Single<T> callSecondary(Function1<? super LabelApi, ? extends Single<T>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        return execute(secondaryApi, consumer);
    }

    public final <T extends BaseResponse> Single<T> callPrimary(Function1<? super FireApi, ? extends Single<T>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        return execute(primaryApi, consumer);
    }

    public final <T extends BaseResponse, Api> Single<T> execute(Api api, Function1<? super Api, ? extends Single<T>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Error handling is composed before response handling; singleOrError turns the stream back
        // into a Single that fails if no item, or more than one, comes through.
        Single<T> result = consumer.invoke(api).toObservable().compose(scheduling.handleErrors()).compose(scheduling.handleResponses()).singleOrError();
        Intrinsics.checkNotNullExpressionValue(result, "consumer(api)\n        .t\u2026\n        .singleOrError()");
        return result;
    }
}

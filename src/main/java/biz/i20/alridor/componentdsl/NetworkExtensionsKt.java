/*
 * Turns a Single of Retrofit responses into a Single of the API result body. It fails with
 * ApiException for HTTP errors, missing bodies, error bodies and transport failures.
 */
package biz.i20.alridor.componentdsl;

import app.user.model.ApiResult;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class NetworkExtensionsKt {
    public static final <T extends ApiResult> Single<T> mapErrorsToNetworkException(Single<Response<T>> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Single mapped = response.compose(NetworkErrorTransformer.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(mapped, "this.compose {\n    it.ma…         }\n        }\n\n  }");
        return mapped;
    }
}

package biz.i20.alridor.componentdsl;

import app.user.model.ApiResult;

import g.d.y;

import kotlin.h0.d.l_2;

import o.t;

public final class NetworkExtensionsKt {
    /**
     * Unwraps the response and turns every failure into an ApiException, so subscribers handle one
     * error type.
     */
    public static final <T extends ApiResult> y<T> mapErrorsToNetworkException(y<t<T>> $receiver) {
        l_2.g($receiver, "$this$mapErrorsToNetworkException");
        y mapped = $receiver.d(NetworkErrorTransformer.INSTANCE);
        l_2.f(mapped, "this.compose {\n    it.ma…         }\n        }\n\n  }");
        return mapped;
    }
}

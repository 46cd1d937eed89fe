/*
 * Tags each request passing through with an X-API-REQUEST-ID header holding a freshly generated
 * random string, then passes it down the OkHttp chain.
 */
package biz.i20.alridor.network;

import biz.i20.alridor.util.RandomStringGenerator;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestIdInterceptor implements Interceptor {
    /**
     * One generator per interceptor instance, shared by every request through it; generate runs
     * once per intercept call.
     */
    private final RandomStringGenerator requestIdGenerator = new RandomStringGenerator(0, null, null, 7, null);

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("X-API-REQUEST-ID", this.requestIdGenerator.generate());
        Response response = chain.proceed(builder.build());
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(request)");
        return response;
    }
}

/*
 * Adds an authorization header, a device fingerprint from AppUtils and the default locale's
 * language to each request passing through, then hands the rebuilt request down the OkHttp chain.
 */
package biz.i20.alridor.domain.api;

import biz.i20.alridor.util.AppUtils;

import java.io.IOException;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // The locale is read on every call, so a change of system language shows on the next
        // request; for an English locale getLanguage gives "en".
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        String language = locale.getLanguage();
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so a request already carrying one of these names
        // ends up with two values for it.
        builder.addHeader("Authorization", "Api-key YOUR_API_KEY");
        builder.addHeader("X-API-Fingerprint", AppUtils.INSTANCE.getAndroidId());
        builder.addHeader("X-API-Language", language);
        Intrinsics.checkNotNullExpressionValue(builder, "chain.request()\n        \u2026nguage\", currentLanguage)");
        Response response = chain.proceed(builder.build());
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(request.build())");
        return response;
    }
}

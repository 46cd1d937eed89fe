package biz.i20.alridor.domain.api;

import biz.i20.alridor.util.AppUtils;

import java.io.IOException;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import l.a0;
import l.g0;
import l.i0;

/**
 * Adds the auth, device fingerprint and language headers to every request that passes through it.
 */
public final class ApiHeaderInterceptor implements a0 {
    @Override
    public i0 a(a0.a chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // Read per request, so a change of locale at runtime takes effect on the next call.
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        String language = locale.getLanguage();
        g0.a builder = chain.l().h();
        builder.a("Authorization", "Api-key YOUR_API_KEY");
        builder.a("X-API-Fingerprint", AppUtils.INSTANCE.getAndroidId());
        builder.a("X-API-Language", language);
        Intrinsics.checkNotNullExpressionValue(builder, "chain.request()\n        \u2026nguage\", currentLanguage)");
        i0 response = chain.d(builder.b());
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(request.build())");
        return response;
    }
}

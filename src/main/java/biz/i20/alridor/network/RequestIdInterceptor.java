package biz.i20.alridor.network;

import biz.i20.alridor.util.RandomStringGenerator;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import l.a0;
import l.g0;
import l.i0;

/**
 * Adds a fresh random X-API-REQUEST-ID header to each outgoing request, so single calls can be
 * told apart.
 */
public final class RequestIdInterceptor implements a0 {
    private final RandomStringGenerator requestIdGenerator = new RandomStringGenerator(0, null, null, 7, null);

    @Override
    public i0 a(a0.a chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        g0.a builder = chain.l().h();
        // A new value is generated on every call, so retries through this chain get different ids.
        builder.a("X-API-REQUEST-ID", this.requestIdGenerator.generate());
        i0 response = chain.d(builder.b());
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(request)");
        return response;
    }
}

package biz.i20.alridor.api2;

import biz.i20.alridor.saas.BaseSaasInstance;
import biz.i20.alridor.util.AppUtils;

import java.io.IOException;

import l.a0;
import l.g0;
import l.i0;

/**
 * Adds the device fingerprint and the instance API key to every request.
 */
public final class ApiKeyInterceptor implements a0 {
  private final BaseSaasInstance appInstance;

  public ApiKeyInterceptor(BaseSaasInstance appInstance) {
    this.appInstance = appInstance;
    kotlin.h0.d.l_2.g(appInstance, "appInstance");
  }

  @Override
  public i0 a(a0.a chain) throws IOException {
    kotlin.h0.d.l_2.g(chain, "chain");
    final String fingerPrint = AppUtils.INSTANCE.getAndroidId();
    // The key is read on each request, so a changed instance key applies at once.
    final String apiKey = appInstance.getInfo().getApiKey();
    final g0.a requestBuilder = chain.l().h();
    final String apiKeyValue = "Api-key " + apiKey;
    requestBuilder.a("X-API-Fingerprint", fingerPrint);
    // The Authorization value takes the form "Api-key <key>".
    requestBuilder.a("Authorization", apiKeyValue);
    final i0 result = chain.d(requestBuilder.b());
    kotlin.h0.d.l_2.f(result, "chain.proceed(requestBuilder.build())");
    return result;
  }
}

package biz.i20.alridor.api2;

import biz.i20.alridor.saas.BaseSaasInstance;
import biz.i20.alridor.util.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the device fingerprint and the instance API key to every request.
 */
public final class ApiKeyInterceptor implements Interceptor {
  private final BaseSaasInstance appInstance;

  public ApiKeyInterceptor(BaseSaasInstance appInstance) {
    this.appInstance = appInstance;
    kotlin.jvm.internal.Intrinsics.g(appInstance, "appInstance");
  }

  @Override
  public Response a(Interceptor.a chain) throws IOException {
    kotlin.jvm.internal.Intrinsics.g(chain, "chain");
    final String fingerPrint = AppUtils.INSTANCE.getAndroidId();
    // The key is read on each request, so a changed instance key applies at once.
    final String apiKey = appInstance.getInfo().getApiKey();
    final Request.a requestBuilder = chain.l().h();
    final String apiKeyValue = "Api-key " + apiKey;
    requestBuilder.a("X-API-Fingerprint", fingerPrint);
    // The Authorization value takes the form "Api-key <key>".
    requestBuilder.a("Authorization", apiKeyValue);
    final Response result = chain.d(requestBuilder.b());
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "chain.proceed(requestBuilder.build())");
    return result;
  }
}

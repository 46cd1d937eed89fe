/*
 * Stamps every outgoing request with the device's Android ID as a fingerprint header and with the
 * instance's API key as an Authorization value of the form "Api-key <key>".
 */
package biz.i20.alridor.api2;

import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiKeyInterceptor implements Interceptor {
  private final AppInstance appInstance;

  public ApiKeyInterceptor(AppInstance appInstance) {
    this.appInstance = appInstance;
    // Rejects a null instance with an exception, so construction fails rather than the first
    // request.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appInstance, "appInstance");
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
    final String fingerPrint = AppUtils.INSTANCE.getAndroidId();
    // Read from the instance on every call rather than kept in a field.
    final String apiKey = appInstance.getInfo().getApiKey();
    final Request.Builder requestBuilder = chain.request().newBuilder();
    final String apiKeyValue = "Api-key " + apiKey;
    // addHeader appends, so a request that already carries either header ends up with two values.
    requestBuilder.addHeader("X-API-Fingerprint", fingerPrint);
    requestBuilder.addHeader("Authorization", apiKeyValue);
    final Response result = chain.proceed(requestBuilder.build());
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "chain.proceed(requestBuilder.build())");
    return result;
  }
}

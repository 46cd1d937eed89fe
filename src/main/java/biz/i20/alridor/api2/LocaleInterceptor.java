/*
 * Runs on every request: it first reacts to a pending language change, then attaches the system
 * language as X-API-Language to every request except login calls.
 */
package biz.i20.alridor.api2;

import biz.i20.alridor.settings.LocaleManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/// Injects the language header and clears the etags when the language changed
public final class LocaleInterceptor implements Interceptor {
  private final EtagStorage etagStorage;
  private final LocaleManager localeManager;

  public LocaleInterceptor(EtagStorage etagStorage, LocaleManager localeManager) {
    this.etagStorage = etagStorage;
    this.localeManager = localeManager;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(etagStorage, "etagStorage");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localeManager, "localeManager");
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
    // clearAll comes before markLanguageApplied, so if clearing throws, the change stays pending
    // and is retried on the next request.
    if (localeManager.hasLanguageChanged()) {
      etagStorage.clearAll();
      localeManager.markLanguageApplied();
    }
    final String url = chain.request().url().toString();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(url, "chain.request().url().toString()");
    // * Do not add the language header if login request
    final Response result;
    // The test is a case-sensitive substring match on the full URL, so any URL containing
    // "auth?mode=login" skips the header.
    if (!kotlin.text.StringsKt.contains(url, "auth?mode=login", false)) {
      final Request.Builder requestBuilder = chain.request().newBuilder();
      // * Add system language header
      requestBuilder.addHeader("X-API-Language", localeManager.getSystemLanguage());
      result = chain.proceed(requestBuilder.build());
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "chain.proceed(newRequest)");
    } else {
      // proceed unchanged if login request
      result = chain.proceed(chain.request());
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "chain.proceed(chain.request())");
    }
    return result;
  }
}

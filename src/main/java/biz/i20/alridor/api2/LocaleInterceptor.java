package biz.i20.alridor.api2;

import biz.i20.alridor.data.source.manager.settings.LanguageManager;

import java.io.IOException;

import l.a0;
import l.g0;
import l.i0;

/// Injects the language header and clears the etags when the language changed
public final class LocaleInterceptor implements a0 {
  private final EtagStorage etagStorage;
  private final LanguageManager localeManager;

  public LocaleInterceptor(EtagStorage etagStorage, LanguageManager localeManager) {
    this.etagStorage = etagStorage;
    this.localeManager = localeManager;
    kotlin.h0.d.l_2.g(etagStorage, "etagStorage");
    kotlin.h0.d.l_2.g(localeManager, "localeManager");
  }

  @Override
  public i0 a(a0.a chain) throws IOException {
    kotlin.h0.d.l_2.g(chain, "chain");
    // A language change clears all etags first, so responses in the old language are fetched
    // again.
    if (localeManager.hasLanguageChanged()) {
      etagStorage.clearAll();
      localeManager.markLanguageApplied();
    }
    final String url = chain.l().j().toString();
    kotlin.h0.d.l_2.f(url, "chain.request().url().toString()");
    // * Do not add the language header if login request
    final i0 result;
    // Login requests go out without the language header.
    if (!kotlin.o0.j_2.E(url, "auth?mode=login", false, 2, null)) {
      final g0.a requestBuilder = chain.l().h();
      // * Add system language header
      requestBuilder.a("X-API-Language", localeManager.getSystemLanguage());
      result = chain.d(requestBuilder.b());
      kotlin.h0.d.l_2.f(result, "chain.proceed(newRequest)");
    } else {
      // proceed unchanged if login request
      result = chain.d(chain.l());
      kotlin.h0.d.l_2.f(result, "chain.proceed(chain.request())");
    }
    return result;
  }
}

package biz.i20.alridor.api2;

import java.io.IOException;

import l.a0;
import l.g0;
import l.i0;

/**
 * Sends the stored etag for the exact URL so the server can answer that nothing changed.
 */
public final class EtagInterceptor implements a0 {
  private final EtagStorage etagStorage;

  public EtagInterceptor(EtagStorage etagStorage) {
    this.etagStorage = etagStorage;
    kotlin.h0.d.l_2.g(etagStorage, "etagStorage");
  }

  @Override
  public i0 a(a0.a chain) throws IOException {
    kotlin.h0.d.l_2.g(chain, "chain");
    final g0 request = chain.l();
    // The full URL, query included, is the storage key.
    final String urlString = request.j().toString();
    kotlin.h0.d.l_2.f(urlString, "request.url().toString()");
    final g0.a newRequest = request.h();
    // * Add etag header if exists
    final String lastEtag = etagStorage.getEtag(urlString);
    // Null and blank etags are skipped.
    if (!(lastEtag == null || kotlin.o0.j_2.r(lastEtag))) {
      newRequest.d("If-None-Match", lastEtag);
    }
    final i0 result = chain.d(newRequest.b());
    kotlin.h0.d.l_2.f(result, "chain.proceed(newRequest.build())");
    return result;
  }
}

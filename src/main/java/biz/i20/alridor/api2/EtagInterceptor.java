/*
 * Turns requests into conditional ones: it looks up the etag stored for the request's full URL
 * and, when one exists, sends it as If-None-Match. It only reads EtagStorage and leaves the
 * response untouched.
 */
package biz.i20.alridor.api2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class EtagInterceptor implements Interceptor {
  private final EtagStorage etagStorage;

  public EtagInterceptor(EtagStorage etagStorage) {
    this.etagStorage = etagStorage;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(etagStorage, "etagStorage");
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
    final Request request = chain.request();
    // The key is the full URL including its query, so the same path with other parameters has a
    // separate etag.
    final String urlString = request.url().toString();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(urlString, "request.url().toString()");
    final Request.Builder newRequest = request.newBuilder();
    // * Add etag header if exists
    final String lastEtag = etagStorage.getEtag(urlString);
    if (!(lastEtag == null || kotlin.text.StringsKt.isBlank(lastEtag))) {
      // header replaces any If-None-Match already on the request; a null or blank etag sends none.
      newRequest.header("If-None-Match", lastEtag);
    }
    final Response result = chain.proceed(newRequest.build());
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "chain.proceed(newRequest.build())");
    return result;
  }
}

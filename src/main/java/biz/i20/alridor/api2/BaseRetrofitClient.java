package biz.i20.alridor.api2;

import android.content.Context;

import biz.i20.alridor.network.RequestIdInterceptor;
import biz.i20.alridor.ui.activity.ProgressWatcher;
import biz.i20.alridor.util.ProgressListener;
import biz.i20.alridor.util.ProgressResponseBody;
import biz.i20.alridor.util.ResourceUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import l.a0;
import l.d0;
import l.g0;
import l.i0;

public class BaseRetrofitClient {
  private Context context;
  protected String baseUrl;

  protected final PersistentCookieStore client;
  protected final RequestIdInterceptor memoryCache = new RequestIdInterceptor();

  public BaseRetrofitClient(Context context, String baseUrl) {
    this.context = context;
    // Collapses double slashes except the one after http:, so the path never holds empty segments.
    this.baseUrl = baseUrl.replaceAll("(?<!http:)//", "/");
    // Retrofit needs a base URL that ends in a slash.
    if (this.baseUrl.charAt(this.baseUrl.length() - 1) != '/') {
      this.baseUrl = this.baseUrl + "/";
    }
    this.client = new PersistentCookieStore(context);
  }

  // Interceptor that reports the download progress of project info requests
  private a0 createProgressInterceptor() {
    return (a0.a chain) -> {
      ProgressListener progressListener;
      if (chain.l().j().h().contains("/project/info")) {
        progressListener = (bytesRead, contentLength, done) -> {
          // Project info download only fills the first third of the progress scale: full download
          // gives 0.33.
          float percentage = bytesRead*0.33f / contentLength;
          // Send the percentage info to everyone who is interested
          ProgressWatcher.INSTANCE.emitProgress(percentage);
        };
      }
      else {
        progressListener = (bytesRead, contentLength, done) -> {
          // Do nothing
        };
      }
      final i0 originalResponse = chain.d(chain.l());
      // update response with custom responseBody
      return originalResponse.m()
        .b(new ProgressResponseBody(originalResponse.a(), progressListener))
        .c();
    };
  }

  // Interceptor for logging
  protected l.n0.a createLoggingInterceptor() {
    final l.n0.a interceptor = new l.n0.a(message -> q.a.a.a(message));
    interceptor.d(l.n0.a.a_2.BODY);
    return interceptor;
  }

  // Create OkHttpClient builder and add the cache to it
  protected d0.b createOkHttpBuilder() {
    final d0.b builder = new d0.b();
    builder.g(client);
    builder.b(createProgressInterceptor());
    builder.b(new a0() {
      @Override
      public i0 a(a0.a chain) throws IOException {
        final g0.a requestBuilder = chain.l().h();
        // Connection: close makes every request open a new connection instead of reusing one.
        requestBuilder.a("Connection", "close");
        return chain.d(requestBuilder.b());
      }
    });
    // Response cache of 10 MiB, which is 10485760 bytes, kept in the app cache directory.
    builder.d(new l.h_2(context.getCacheDir(), 10*1024*1024));
    // Read and connect timeouts of 120 seconds each.
    builder.j(120, TimeUnit.SECONDS);
    builder.f(120, TimeUnit.SECONDS);
    SafeTrust.configure(builder);
    return builder;
  }

  // Create retrofit2
  protected o.u createRetrofit2(final d0 httpClient) {
    return buildRetrofit(httpClient, ResourceUtils.GSON);
  }

  protected o.u buildRetrofit(final d0 httpClient, final Gson gson) {
    q.a.a.a("Initialize retrofit with baseUrl=" + baseUrl);
    final o.u.b retrofitBuilder = new o.u.b();
    retrofitBuilder.c(baseUrl);
    retrofitBuilder.h(httpClient);
    retrofitBuilder.a(o.z.a.h_2.d());
    // The string converter goes before Gson, so String types are never handled by Gson.
    retrofitBuilder.b(new StringConverterFactory());
    retrofitBuilder.b(o.a0.a.a.f(gson));
    retrofitBuilder.g(Executors.newCachedThreadPool());
    return retrofitBuilder.e();
  }
}

/*
 * Holds the shared OkHttp and Retrofit setup that subclasses build on: the constructor normalizes
 * the base URL, createOkHttpClient returns a builder preloaded with cookies, a disk cache,
 * timeouts and two network interceptors, and createRetrofit turns the finished client into a
 * Retrofit instance. Subclasses add their own application interceptors to that builder before
 * building it.
 */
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

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseRetrofitClient {
  private Context context;
  protected String baseUrl;

  protected final PersistentCookieStore client;
  /**
   * Not added by this class; subclasses register it on their own builders.
   */
  protected final RequestIdInterceptor memoryCache = new RequestIdInterceptor();

  public BaseRetrofitClient(Context context, String baseUrl) {
    this.context = context;
    // Collapses doubled slashes except one right after "http:", so a path part like "api//v1"
    // becomes "api/v1".
    this.baseUrl = baseUrl.replaceAll("(?<!http:)//", "/");
    // Retrofit rejects base URLs without a trailing slash; an empty string makes charAt throw
    // here.
    if (this.baseUrl.charAt(this.baseUrl.length() - 1) != '/') {
      this.baseUrl = this.baseUrl + "/";
    }
    this.client = new PersistentCookieStore(context);
  }

  // Interceptor that reports the download progress of project info requests
  private Interceptor createProgressInterceptor() {
    return (Interceptor.Chain chain) -> {
      ProgressListener progressListener;
      if (chain.request().url().encodedPath().contains("/project/info")) {
        progressListener = (bytesRead, contentLength, done) -> {
          // Scales the download to a third: 500 of 1000 bytes emits 0.165 and a complete body
          // 0.33.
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
      // As a network interceptor this wraps only responses that came from the network, not cache
      // hits, and every such body is wrapped, project info or not.
      final Response originalResponse = chain.proceed(chain.request());
      // update response with custom responseBody
      return originalResponse.newBuilder()
        .body(new ProgressResponseBody(originalResponse.body(), progressListener))
        .build();
    };
  }

  // Interceptor for logging
  protected okhttp3.logging.HttpLoggingInterceptor createLoggingInterceptor() {
    final okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor(message -> timber.log.Timber.d(message));
    // BODY logs headers and full bodies of every request and response through Timber at debug
    // level.
    interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
    return interceptor;
  }

  // Create OkHttpClient builder and add the cache to it
  protected OkHttpClient.Builder createOkHttpClient() {
    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.cookieJar(client);
    builder.addNetworkInterceptor(createProgressInterceptor());
    builder.addNetworkInterceptor(new Interceptor() {
      @Override
      public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request.Builder requestBuilder = chain.request().newBuilder();
        // Asks the server to close the connection after each response, so connections are not
        // reused.
        requestBuilder.addHeader("Connection", "close");
        return chain.proceed(requestBuilder.build());
      }
    });
    // 10*1024*1024 gives 10 MiB of response cache in the app's cache directory.
    builder.cache(new okhttp3.Cache(context.getCacheDir(), 10*1024*1024));
    builder.readTimeout(120, TimeUnit.SECONDS);
    builder.connectTimeout(120, TimeUnit.SECONDS);
    SafeTrust.configure(builder);
    return builder;
  }

  // Create retrofit2
  protected retrofit2.Retrofit createRetrofit(final OkHttpClient httpClient) {
    return buildRetrofit(httpClient, ResourceUtils.GSON);
  }

  protected retrofit2.Retrofit buildRetrofit(final OkHttpClient httpClient, final Gson gson) {
    timber.log.Timber.d("Initialize retrofit with baseUrl=" + baseUrl);
    final retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
    retrofitBuilder.baseUrl(baseUrl);
    retrofitBuilder.client(httpClient);
    retrofitBuilder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
    // Goes before Gson because Retrofit uses the first factory that accepts a type and Gson
    // accepts every type, so String bodies would otherwise go through Gson.
    retrofitBuilder.addConverterFactory(new StringConverterFactory());
    retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
    // Each call creates a new cached thread pool for callbacks.
    retrofitBuilder.callbackExecutor(Executors.newCachedThreadPool());
    return retrofitBuilder.build();
  }
}

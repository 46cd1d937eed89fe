/*
 * Talks to the mediabox endpoints of one AppInstance: the OkHttp client and MediaboxApi are built
 * lazily on first use from the base setup plus their own interceptors, and each public method
 * returns a cold RxJava Single that performs its HTTP call on the io scheduler once subscribed.
 * Companion caches one client per AppInstance through ClientFactory.
 */
package biz.i20.alridor.api2;

import biz.i20.alridor.api.MediaboxApi;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.session.ProtobrainSettings;
import biz.i20.alridor.mediabox.CreateStreamRequest;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.cache2.ZalveroInstanceCache;
import biz.i20.fire_android.apikey.ItemsResponse;

import okhttp3.OkHttpClient;

public final class
ZalveroApiClient extends BaseRetrofitClient {
  public static final Companion Companion = new Companion(null);
  private final AppInstance zalveroInstance;
  private final kotlin.Lazy apiLazy;

  public ZalveroApiClient(final AppInstance zalveroInstance) {
    // A null instance already fails in this super argument, before the check below runs.
    super(ZalveroViewsKt.getAppContext(), zalveroInstance.getConfigStore().getBaseUrl());
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zalveroInstance, "zalveroInstance");
    this.zalveroInstance = zalveroInstance;
    // Kotlin's default lazy is synchronized, so concurrent first calls build the client only once.
    this.apiLazy = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<MediaboxApi>() {
      @Override
      public final MediaboxApi invoke() {
        final ProtobrainSettings protobrainSettings = ZalveroApiClient.getZalveroInstance(ZalveroApiClient.this).getStorage();
        final OkHttpClient.Builder builder = createOkHttpClient();
        // Application interceptors run in the order added: ProtobrainAuthInterceptor first, then
        // the Chuck recorder, memoryCache, and logging last, so the recorder and the log see
        // headers added before them.
        builder.addInterceptor(new ProtobrainAuthInterceptor(protobrainSettings));
        final com.readystatesoftware.chuck.ChuckInterceptor chuckInterceptor = new com.readystatesoftware.chuck.ChuckInterceptor(ZalveroViewsKt.getAppContext());
        // Records calls without posting a notification.
        chuckInterceptor.showNotification(false);
        builder.addInterceptor(chuckInterceptor);
        builder.addInterceptor(memoryCache);
        builder.addInterceptor(createLoggingInterceptor());
        final OkHttpClient okHttpClient = builder.build();
        return createRetrofit(okHttpClient).create(MediaboxApi.class);
      }
    });
  }

  /**
   * Static accessor the lazy initializer uses to reach the instance.
   */
  public static final AppInstance getZalveroInstance(final ZalveroApiClient client) {
    return client.zalveroInstance;
  }

  private final MediaboxApi getApi() {
    return (MediaboxApi) this.apiLazy.getValue();
  }

  public final io.reactivex.Single<ItemsResponse<com.google.gson.JsonObject>> getMediaBox() {
    final io.reactivex.Single<ItemsResponse<com.google.gson.JsonObject>> single = this.getApi().listMediaboxes()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "api\n        .getMediaBox\u2026scribeOn(Schedulers.io())");
    return single;
  }

  /**
   * Wrapped in Response, the Single emits for non-2xx statuses too instead of failing, so callers
   * must check isSuccessful.
   */
  public final io.reactivex.Single<retrofit2.Response<com.google.gson.JsonObject>> startStream(final int mediaboxId, final CreateStreamRequest request) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
    final io.reactivex.Single<retrofit2.Response<com.google.gson.JsonObject>> single = this.getApi().startStream(mediaboxId, request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "api\n        .startStream\u2026scribeOn(Schedulers.io())");
    return single;
  }

  public final io.reactivex.Single<retrofit2.Response<com.google.gson.JsonObject>> stopStream(final int mediaboxId) {
    final io.reactivex.Single<retrofit2.Response<com.google.gson.JsonObject>> single = this.getApi().stopStream(mediaboxId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "api\n        .stopStream(\u2026scribeOn(Schedulers.io())");
    return single;
  }

  /**
   * Caches one client for each AppInstance, built through ClientFactory.
   */
  public static final class Companion extends ZalveroInstanceCache<ZalveroApiClient> {
    private Companion() {
      // Hands ClientFactory.INSTANCE to the cache as the way to create missing clients.
      super(ClientFactory.INSTANCE);
    }

    public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}

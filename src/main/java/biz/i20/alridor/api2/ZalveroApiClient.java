package biz.i20.alridor.api2;

import biz.i20.alridor.api.MediaboxApi;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.session.ProtobrainSettings;
import biz.i20.alridor.mediabox.CreateStreamRequest;
import biz.i20.alridor.saas.ZalveroInstance;
import biz.i20.alridor.util.cache2.ZalveroInstanceCache;
import biz.i20.fire_android.apikey.ItemsResponse;

import l.d0;

public final class
ZalveroApiClient extends BaseRetrofitClient {
  public static final Companion Companion = new Companion(null);
  private final ZalveroInstance zalveroInstance;
  /**
   * Holds the MediaboxApi, which is built only on first use.
   */
  private final kotlin.i_2 apiLazy;

  public ZalveroApiClient(final ZalveroInstance zalveroInstance) {
    super(ZalveroViewsKt.getAppContext(), zalveroInstance.getConfigStore().getBaseUrl());
    kotlin.h0.d.l_2.g(zalveroInstance, "zalveroInstance");
    this.zalveroInstance = zalveroInstance;
    this.apiLazy = kotlin.k_2.b(new kotlin.h0.c.a<MediaboxApi>() {
      @Override
      public final MediaboxApi c() {
        final ProtobrainSettings protobrainSettings = ZalveroApiClient.getZalveroInstance(ZalveroApiClient.this).getStorage();
        final d0.b builder = createOkHttpBuilder();
        // Order matters: auth, then the debug inspector, request-id and logging, so later
        // interceptors see the added headers.
        builder.a(new MediaboxAuthInterceptor(protobrainSettings));
        final f.p.a.b chuckInterceptor = new f.p.a.b(ZalveroViewsKt.getAppContext());
        // The inspector is created with notifications turned off.
        chuckInterceptor.i(false);
        builder.a(chuckInterceptor);
        builder.a(memoryCache);
        builder.a(createLoggingInterceptor());
        final d0 okHttpClient = builder.c();
        return createRetrofit2(okHttpClient).b(MediaboxApi.class);
      }
    });
  }

  public static final ZalveroInstance getZalveroInstance(final ZalveroApiClient client) {
    return client.zalveroInstance;
  }

  private final MediaboxApi getApi() {
    return (MediaboxApi) this.apiLazy.getValue();
  }

  public final g.d.y<ItemsResponse<com.google.gson.m_2>> getMediaBox() {
    final g.d.y<ItemsResponse<com.google.gson.m_2>> single = this.getApi().listMediaboxes()
        .I(g.d.n0.a.b());
    kotlin.h0.d.l_2.f(single, "api\n        .getMediaBox\u2026scribeOn(Schedulers.io())");
    return single;
  }

  public final g.d.y<o.t<com.google.gson.m_2>> startStream(final int mediaboxId, final CreateStreamRequest request) {
    kotlin.h0.d.l_2.g(request, "request");
    final g.d.y<o.t<com.google.gson.m_2>> single = this.getApi().startStream(mediaboxId, request)
            .I(g.d.n0.a.b());
    kotlin.h0.d.l_2.f(single, "api\n        .startStream\u2026scribeOn(Schedulers.io())");
    return single;
  }

  public final g.d.y<o.t<com.google.gson.m_2>> stopStream(final int mediaboxId) {
    final g.d.y<o.t<com.google.gson.m_2>> single = this.getApi().stopStream(mediaboxId)
        .I(g.d.n0.a.b());
    kotlin.h0.d.l_2.f(single, "api\n        .stopStream(\u2026scribeOn(Schedulers.io())");
    return single;
  }

  /**
   * Caches one client for each ZalveroInstance, built through ClientFactory.
   */
  public static final class Companion extends ZalveroInstanceCache<ZalveroApiClient> {
    private Companion() {
      super(ClientFactory.INSTANCE);
    }

    public Companion(final kotlin.h0.d.h_2 marker) {
      this();
    }
  }
}

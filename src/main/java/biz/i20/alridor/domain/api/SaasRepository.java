/*
 * Builds one shared Retrofit client for the domain API and exposes two calls as RxJava Singles.
 * The instance is built lazily by SaasRepositoryInitializer on the first Companion.getInstance
 * call, and every later call returns that same object. Its OkHttp client is the base client plus
 * header, inspection and logging interceptors, and both fetch methods move their network work onto
 * the IO scheduler.
 */
package biz.i20.alridor.domain.api;

import android.content.Context;

import biz.i20.alridor.api2.BaseRetrofitClient;
import biz.i20.alridor.saas.instance.InstanceListResponse;
import biz.i20.alridor.saas.instance.SingleInstanceResponse;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

public final class SaasRepository extends BaseRetrofitClient {
    public static final Companion Companion = new Companion(null);
    /**
     * Kotlin's lazy without a mode argument is synchronized, so concurrent first calls still build
     * only one repository.
     */
    private static final Lazy lazyInstance = LazyKt.lazy(SaasRepositoryInitializer.INSTANCE);
    private final DomainApi api;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SaasRepository getInstance() {
            Lazy lazy = SaasRepository.lazyInstance;
            return (SaasRepository) lazy.getValue();
        }
    }

    /**
     * Private so that instances come from the lazy initializer, which reaches it through the
     * marker constructor below.
     */
    private SaasRepository(Context context, String serverUrl) {
        super(context, serverUrl);
        OkHttpClient.Builder builder = createOkHttpClient();
        // Application interceptors run in the order added, so the inspector and the logger see
        // each request after the header interceptor has added its headers.
        builder.addInterceptor(new ApiHeaderInterceptor());
        com.readystatesoftware.chuck.ChuckInterceptor inspector = new com.readystatesoftware.chuck.ChuckInterceptor(context);
        // The inspector is registered but switched off through showNotification(false).
        inspector.showNotification(false);
        builder.addInterceptor(inspector);
        builder.addInterceptor(createLoggingInterceptor());
        Object created = createRetrofit(builder.build()).create(DomainApi.class);
        Intrinsics.checkNotNullExpressionValue(created, "createRetrofit(client).create(SaasApi::class.java)");
        this.api = (DomainApi) created;
    }

    public SaasRepository(Context context, String serverUrl, DefaultConstructorMarker marker) {
        this(context, serverUrl);
    }

    public final Single<InstanceListResponse> fetchEvents() {
        // Nothing is sent until a caller subscribes; results then arrive on an IO thread unless
        // the caller adds observeOn.
        Single<InstanceListResponse> events = this.api.getEventsList(true).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(events, "api\n        .getEventsLi\u2026scribeOn(Schedulers.io())");
        return events;
    }

    public final Single<SingleInstanceResponse> fetchEventByCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // code must be non-null and is passed unchanged to getDomain.
        Single<SingleInstanceResponse> event = this.api.getDomain(code).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(event, "api\n        .getEventByC\u2026scribeOn(Schedulers.io())");
        return event;
    }
}

/*
 * Serves the single createLabel call through the inherited callApi, so it gets the same threading
 * and per-call Retrofit rebuild as FireApiClient. It overrides only the OkHttp client construction
 * and the base URL lookup.
 */
package biz.i20.fire_android.api;

import biz.i20.fire_android.api.interceptor.ApiKeyInterceptor;
import biz.i20.fire_android.api.interceptor.AuthInterceptor;
import biz.i20.fire_android.api.interceptor.FingerprintInterceptor;
import biz.i20.fire_android.api.interceptor.HeaderInterceptor;
import biz.i20.fire_android.api.interceptor.IgnoreAsyncInterceptor;
import biz.i20.fire_android.model.ActComment;
import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.appsupport.AppConfig;

import io.reactivex.Single;

import okhttp3.OkHttpClient;

/**
 * Label creation uses its own client, with the same base URL source as FireApiClient but a different
 * interceptor chain.
 */
public final class FireAuthApi extends RetrofitClient<LabelApi> implements LabelApi {
    public FireAuthApi() {
        super(LabelApi.class);
    }

    @Override
    public Single<ActComment> createLabel(ActEventRequest request) {
        return callApi(it -> it.createLabel(request));
    }

    @Override
    protected String getBaseUrl() {

        return (String) AppConfig.instance.getEmptyStringProvider().invoke();
    }

    @Override
    protected OkHttpClient createOkHttpClient() {
        // The inherited builder already carries the shared static cache; no timeouts are set here,
        // so OkHttp's 10 second defaults apply instead of the 120 seconds in RetrofitClient.
        OkHttpClient.Builder builder = createOkHttpClientBuilder();

        builder.addInterceptor(new FingerprintInterceptor());
        builder.addInterceptor(new ApiKeyInterceptor());
        builder.addInterceptor(new AuthInterceptor());
        builder.addInterceptor(new IgnoreAsyncInterceptor());
        builder.addInterceptor(new HeaderInterceptor());
        // OkHttp runs application interceptors in the order they are added, so the logger, added
        // last, records each request after the interceptors above have changed it.
        builder.addInterceptor(createLoggingInterceptor());

        OkHttpClient client = builder.build();
        return client;
    }

}

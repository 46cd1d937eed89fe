/*
 * Builds, for each call, an OkHttp client and a Retrofit instance that turn an API interface into
 * a Single-returning proxy. createApi joins the subclass base URL to createOkHttpClient, and
 * callApi wraps the resulting Single so it subscribes on io and emits on the main thread. The HTTP
 * disk cache is the only state kept across calls.
 */
package biz.i20.fire_android.api;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import biz.i20.fire_android.api.interceptor.ApiKeyInterceptor;
import biz.i20.fire_android.api.interceptor.AuthInterceptor;
import biz.i20.fire_android.api.interceptor.FingerprintInterceptor;
import biz.i20.fire_android.api.interceptor.HeaderInterceptor;
import biz.i20.fire_android.api.interceptor.WorkspaceInterceptor;
import biz.i20.fire_android.appsupport.AppHolder;
import biz.i20.fire_android.network.converter.BooleanStringConverterFactory;
import biz.i20.fire_android.network.converter.EnumStringConverterFactory;

import com.google.gson.GsonBuilder;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Subclasses supply the base URL and may replace createOkHttpClient. Retrofit and the client are
 * rebuilt on every callApi, so the base URL and the debuggable flag are reread per call. The
 * cache handle is opened once and shared.
 */
public abstract class RetrofitClient<Api> {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; this is the cap OkHttp keeps the cache directory under.
     */
    private static final int CACHE_SIZE = 10 * 1024 * 1024; // 10Mb

    /**
     * Static in a generic class, so one Cache is shared by every subclass and API type.
     */
    private static Cache cache;

    /**
     * Synchronized so that concurrent first callers create one Cache; the first Application passed
     * in fixes the directory for good.
     */
    private static synchronized Cache getCache(Application application) {
        if (cache == null) {
            cache = new Cache(application.getCacheDir(), (long) CACHE_SIZE);
        }
        return cache;
    }

    private final Class<Api> apiClass;

    public RetrofitClient(final Class<Api> cls) {
        apiClass = cls;
    }

    private Converter.Factory createGsonConverterFactory() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Null fields in request bodies are written as JSON null instead of being left out.
        gsonBuilder.serializeNulls();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gsonBuilder.create());

        return converterFactory;
    }

    protected abstract String getBaseUrl();

    private Api createApi() {

        // A new OkHttpClient and Retrofit are built on every call, sharing only the static cache.
        return createRetrofit(getBaseUrl(), createOkHttpClient()).create(apiClass);
    }

    public final HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(TimberLogger.INSTANCE);
        Application application = AppHolder.companion.getInstance().getApplication();
        // FLAG_DEBUGGABLE is a bit in the flags mask, so a non-zero AND means a debuggable build,
        // which logs full bodies; any other build logs nothing.
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    protected OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = createOkHttpClientBuilder();
        builder.addInterceptor(new WorkspaceInterceptor());
        builder.addInterceptor(new FingerprintInterceptor());
        builder.addInterceptor(new ApiKeyInterceptor());
        builder.addInterceptor(new AuthInterceptor());
        // 120 second read and connect timeouts, raised from OkHttp's 10 second defaults.
        builder.readTimeout(120L, TimeUnit.SECONDS);
        builder.connectTimeout(120L, TimeUnit.SECONDS);
        builder.addInterceptor(new HeaderInterceptor());
        // Added last so it logs requests after all the header-setting interceptors above have run.
        builder.addInterceptor(createLoggingInterceptor());
        OkHttpClient client = builder.build();
        return client;
    }


    public final OkHttpClient.Builder createOkHttpClientBuilder() {
        Application application = AppHolder.companion.getInstance().getApplication();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each builder gets the same shared cache, including the one FireAuthApi extends.
        builder.cache(getCache(application));
        return builder;


    }

    protected final Retrofit createRetrofit(String baseUrl, OkHttpClient client) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(client);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Retrofit asks converter factories in the order they were added, so the Boolean and Enum
        // factories below are used only for types that the Gson factory declines.
        builder.addConverterFactory(createGsonConverterFactory());
        builder.callbackExecutor(Executors.newCachedThreadPool());

        BooleanStringConverterFactory f = new BooleanStringConverterFactory();
        builder.addConverterFactory(f);
        builder.addConverterFactory(new EnumStringConverterFactory());

        Retrofit retrofit = builder.build();
        return retrofit;
    }


    public final <T> Single<T> callApi(Function1<? super Api, ? extends Single<T>> consumer) {
        // invoke runs on the caller's thread; subscribeOn moves the request to the io scheduler,
        // and observeOn hands the result or error to the main thread.
        Single<T> observable = consumer.invoke(createApi()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        return observable;
    }


}

package biz.i20.fire_android.api.interceptor;

import java.io.IOException;

import biz.i20.fire_android.apikey.ApiKeyProvider;
import biz.i20.fire_android.apikey.ContextApiKeyProvider;
import biz.i20.fire_android.appsupport.AppHolder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Intercepts API requests and adds the API key to the requests.
 * The API key is retrieved from the ContextApiKeyProvider.
 */
public final class ApiKeyInterceptor implements Interceptor {
    /**
     * Built once per interceptor instance, so the application must already be registered in
     * AppHolder when this interceptor is constructed.
     */
    private final ApiKeyProvider apiKeyProvider = new ContextApiKeyProvider(AppHolder.companion.getInstance().getApplication());
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request.Builder builder = chain.request().newBuilder();
        // The key is read on every request, so a changed key applies to the next call without
        // rebuilding the client.
        builder.addHeader("x-api-key",  apiKeyProvider.getApiKey());

        Response response = chain.proceed(builder.build());
        return response;
    }
}

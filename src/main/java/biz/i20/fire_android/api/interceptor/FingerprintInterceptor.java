/*
 * Adds the value AppUtils.getAndroidId returns for the application held by AppHolder as the
 * x-api-fingerprint header on every request, fetching it again each time and leaving the request
 * otherwise unchanged.
 */
package biz.i20.fire_android.api.interceptor;

import java.io.IOException;

import biz.i20.fire_android.appsupport.AppHolder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Intercepts all HTTP requests and injects a device fingerprint
 * into the header
 */
public final class FingerprintInterceptor implements Interceptor
{
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException
    {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();
        builder.addHeader("x-api-fingerprint", app.util.AppUtils.instance.getAndroidId(
                AppHolder.companion.getInstance().getApplication()));
        Response response = chain.proceed(builder.build());
        return response;
    }
}

/*
 * Marks every outgoing request with an X-Api-Ignore-Async header whose value is the string "true";
 * addHeader appends, so any existing header of that name is kept alongside it.
 */
package biz.i20.fire_android.api.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class IgnoreAsyncInterceptor implements Interceptor
{
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException
    {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();
        builder.addHeader("X-Api-Ignore-Async", String.valueOf(true));

        Response response = chain.proceed(builder.build());
        return response;
    }
}

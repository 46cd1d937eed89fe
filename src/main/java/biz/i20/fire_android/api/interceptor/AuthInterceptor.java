/*
 * Adds a bearer token from the stored session to each request when one exists. The token is read
 * from UserPrefs on every call, so a changed token applies to the next request.
 */
package biz.i20.fire_android.api.interceptor;

import java.io.IOException;

import biz.i20.fire_android.user.session.SessionInfo;
import biz.i20.fire_android.user.session.UserPrefs;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor
{
    private final SessionInfo tokenProvider = new UserPrefs();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException
    {
        Request request = chain.request();

        String token = tokenProvider.getAccessToken();

        Response response;
        // An empty token sends the request unchanged rather than with a bare "Bearer " header; a
        // null token would throw here.
        if(token.length() == 0)
            response = chain.proceed(request);
        else {
            Request.Builder builder = request.newBuilder();
            builder.addHeader("Authorization", "Bearer " + token);
            response = chain.proceed(builder.build());
        }
        return response;
    }
}

package biz.i20.fire_android.api.interceptor;

import java.io.IOException;

import biz.i20.fire_android.appsupport.AppConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Injects the currently active workspace ID, if one is set, into the
 * header of each HTTP request.
 */
public final class WorkspaceInterceptor implements Interceptor
{
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException
    {
        // The provider value is cast to String, so a non-String value throws ClassCastException
        // and a null value fails on the length check below.
        String curWorkspace = (String) AppConfig.instance.getPlaceholderProvider().invoke();
        Request request = chain.request();

        Response response;
        // An empty workspace ID leaves the request without the workspace header.
        if(curWorkspace.length() > 0) {
            response = chain.proceed(request.newBuilder()
                    .addHeader("X-Api-Workspace-Id", curWorkspace)
                    .build());
        }else{
            response = chain.proceed(request);
        }
        return response;
    }
}

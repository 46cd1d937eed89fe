/*
 * Adds the same headers to every request that passes through this OkHttp interceptor before
 * passing it down the chain: an API key, a debug flag and a device fingerprint. An authorization
 * token and a workspace id are added only when the stored settings allow.
 */
package biz.i20.alridor.api2;

import java.io.IOException;

import biz.i20.alridor.session.ProtobrainSettings;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.util.AppUtils;

import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ProtobrainAuthInterceptor implements Interceptor {
    private final ProtobrainSettings protobrainSettings;

    public ProtobrainAuthInterceptor(ProtobrainSettings protobrainSettings) {
        this.protobrainSettings = protobrainSettings;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        request.addHeader("X-API-KEY", "YOUR_API_KEY");

        // String.valueOf renders the debug flag as "true" or "false".
        request.addHeader("x-api-ignore-async", String.valueOf(this.protobrainSettings.isDebugRequests()));

        request.addHeader("X-API-Fingerprint", AppUtils.INSTANCE.getAndroidId());
        if (this.protobrainSettings.isLoggedIn()) {
            // The token type and token are joined with one space, so a token type of Bearer and a
            // token of abc give "Bearer abc". The header is left out for logged-out users.
            request.addHeader("Authorization", this.protobrainSettings.getTokenType() + ' ' + this.protobrainSettings.getAccessToken());
        }
        String workspaceId = SettingsManager.Companion.getInstance().getFireWorkspaceId();
        if (!StringsKt.isBlank(workspaceId)) {
            request.addHeader("X-Api-Workspace", workspaceId);
        }
        return chain.proceed(request.build());
    }
}

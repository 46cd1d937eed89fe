/*
 * Reads the API key from the app string resource api_key through the given Context, on every call
 * rather than caching it.
 */
package biz.i20.fire_android.apikey;

import android.content.Context;

import biz.talretix.fire_android.R;

import kotlin.jvm.internal.Intrinsics;

public final class ContextApiKeyProvider implements ApiKeyProvider {
    private final Context context;

    public ContextApiKeyProvider(Context ctx) {
        // A null context fails here, at construction, instead of later in getApiKey.
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        context = ctx;
    }

    @Override
    public String getApiKey() {
        String string = context.getString(R.string.api_key);
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.api_key)");
        return string;
    }
}

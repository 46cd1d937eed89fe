/*
 * Default image loader for AppConfig: given a Context, it returns a Glide request whose model is
 * an empty string, so callers get a RequestBuilder to chain on. The Kotlin checks throw if the
 * context or the built request is null.
 */
package biz.i20.fire_android.appsupport;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyGlideLoader extends Lambda<RequestBuilder<Drawable>> implements Function1<Context, RequestBuilder<Drawable>> {
    public static final EmptyGlideLoader INSTANCE = new EmptyGlideLoader();

    EmptyGlideLoader() {
        super(1);
    }

    public final RequestBuilder<Drawable> invoke(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "it");
        RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(context).load("");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(request, "Glide.with(it).load(\"\")");
        return request;
    }
}

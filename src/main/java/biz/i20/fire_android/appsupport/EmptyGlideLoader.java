package biz.i20.fire_android.appsupport;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.i_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Default for AppConfig's imageLoader until setImageLoader replaces it. A new request is built
 * from the given context on every call.
 */
final class EmptyGlideLoader extends Lambda<i_2<Drawable>> implements Function1<Context, i_2<Drawable>> {
    public static final EmptyGlideLoader INSTANCE = new EmptyGlideLoader();

    EmptyGlideLoader() {
        super(1);
    }

    public final i_2<Drawable> l(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "it");
        i_2<Drawable> request = com.bumptech.glide.b.v(context).A("");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(request, "Glide.with(it).load(\"\")");
        return request;
    }
}

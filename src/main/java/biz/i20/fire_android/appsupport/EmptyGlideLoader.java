package biz.i20.fire_android.appsupport;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.i_2;

import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Default for AppConfig's imageLoader until setImageLoader replaces it. A new request is built
 * from the given context on every call.
 */
final class EmptyGlideLoader extends m_2<i_2<Drawable>> implements l_2<Context, i_2<Drawable>> {
    public static final EmptyGlideLoader INSTANCE = new EmptyGlideLoader();

    EmptyGlideLoader() {
        super(1);
    }

    public final i_2<Drawable> l(Context context) {
        kotlin.h0.d.l_2.g(context, "it");
        i_2<Drawable> request = com.bumptech.glide.b.v(context).A("");
        kotlin.h0.d.l_2.f(request, "Glide.with(it).load(\"\")");
        return request;
    }
}

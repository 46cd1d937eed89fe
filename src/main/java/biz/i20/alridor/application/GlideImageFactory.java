/*
 * Builds a Glide request for the static drawable of ImageType.BROADCAST_APP from a given Context,
 * as a shared Kotlin one-argument function.
 */
package biz.i20.alridor.application;

import android.content.Context;
import android.graphics.drawable.Drawable;

import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GlideImageFactory extends Lambda<RequestBuilder<Drawable>>
        implements Function1<Context, RequestBuilder<Drawable>> {

    public static final GlideImageFactory INSTANCE;

    static {
        INSTANCE = new GlideImageFactory();
    }

    GlideImageFactory() {
        super(1);
    }

    @Override
    public final RequestBuilder<Drawable> invoke(Context it) {
        // Glide.with ties the request manager to the lifecycle of the context passed in, so an
        // activity context stops loads when that activity is destroyed while the application
        // context keeps them alive.
        RequestManager requestManager = Glide.with(it);
        return GlideExtensionsKt.loadStaticDrawable(requestManager, ImageType.BROADCAST_APP);
    }
}

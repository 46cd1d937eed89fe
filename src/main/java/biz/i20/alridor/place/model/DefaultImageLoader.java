/*
 * Zero-argument function that builds a Glide request for the static EVENT_HEADER image.
 * PlaceImageResolver.loadImage invokes it as the last fallback and again for the error request,
 * calling it once for each use.
 */
package biz.i20.alridor.place.model;

import android.graphics.drawable.Drawable;

import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Lambda;

final class DefaultImageLoader extends Lambda<RequestBuilder<Drawable>> implements kotlin.jvm.functions.Function0<RequestBuilder<Drawable>> {
  final RequestManager $requestManager;

  @Override
  public final RequestBuilder<Drawable> invoke() {
    return GlideExtensionsKt.loadStaticDrawable(this.$requestManager, ImageType.EVENT_HEADER);
  }

  DefaultImageLoader(RequestManager requestManager) {
    super(0);
    this.$requestManager = requestManager;
  }
}

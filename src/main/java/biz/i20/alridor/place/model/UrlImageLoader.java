/*
 * Zero-argument function that reads a URL from the entity parameter named by imageUrlParam and
 * returns a Glide request for it. It returns null instead when there is no usable URL, so
 * PlaceImageResolver.loadImage moves on to the next loader.
 */
package biz.i20.alridor.place.model;

import android.graphics.drawable.Drawable;

import biz.i20.data.database.wrapper.EntityWrapper;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Lambda;

final class UrlImageLoader extends Lambda<RequestBuilder<Drawable>> implements kotlin.jvm.functions.Function0<RequestBuilder<Drawable>> {
  final EntityWrapper $entity;
  final String $imageUrlParam;
  final RequestManager $requestManager;

  @Override
  public final RequestBuilder<Drawable> invoke() {
    String url = this.$entity.getString(this.$imageUrlParam);
    // Blank means empty or whitespace only; for example "  " becomes null, and no request is made
    // for it.
    boolean notBlank = !kotlin.text.StringsKt.isBlank(url);
    if (!notBlank) {
      url = null;
    }

    return url != null ? this.$requestManager.load(url) : null;
  }

  UrlImageLoader(EntityWrapper entity, String imageUrlParam, RequestManager requestManager) {
    super(0);
    this.$entity = entity;
    this.$imageUrlParam = imageUrlParam;
    this.$requestManager = requestManager;
  }
}

/*
 * Zero-argument function returning a Glide request for the image entity found under the captured
 * entity. It returns null when there is none, which lets PlaceImageResolver.loadImage fall through
 * to the default image.
 */
package biz.i20.alridor.place.model;

import android.graphics.drawable.Drawable;

import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Lambda;

final class EntityImageLoader extends Lambda<RequestBuilder<Drawable>> implements kotlin.jvm.functions.Function0<RequestBuilder<Drawable>> {
  final EntityWrapper $entity;
  final RequestManager $requestManager;

  @Override
  public final RequestBuilder<Drawable> invoke() {
    // findByKey is called with its default key; a null result means no image entity is attached.
    EntityWrapper imageEntity = EntityWrapper.findByKey$default(this.$entity, null, 1, null);
    return imageEntity != null ? GlideExtensionsKt.loadDrawableImage(this.$requestManager, imageEntity) : null;
  }

  EntityImageLoader(EntityWrapper entity, RequestManager requestManager) {
    super(0);
    this.$entity = entity;
    this.$requestManager = requestManager;
  }
}

/*
 * Media item for images, with width, height and image URL read lazily from its entity. Its
 * companion can also build an item directly from a URL. It does this by creating a new entity,
 * putting that URL under both "imageUrl" and "previewUrl", and wrapping the entity.
 */
package biz.i20.data.database.content.media;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ImageContent extends MediaItem<ImageContent> {
   /**
    * Built with a null marker, which only selects the companion's public constructor.
    */
   public static final ImageContent.ImageContentCompanion companion = new ImageContent.ImageContentCompanion((DefaultConstructorMarker)null);
   private final Lazy width$delegate;
   private final Lazy height$delegate;
   private final Lazy imageUrl$delegate;

   public ImageContent(EntityWrapper entity) {
      super(entity, ImageContentFactory.INSTANCE);
      Intrinsics.checkNotNullParameter(entity, "entity");
      this.width$delegate = LazyKt.lazy(new WidthSupplier(entity));
      this.height$delegate = LazyKt.lazy(new HeightSupplier(entity));
      this.imageUrl$delegate = LazyKt.lazy(new ImageUrlSupplier(entity));
   }

   public final String getImageUrl() {
      return (String)this.imageUrl$delegate.getValue();
   }

   public static final class ImageContentCompanion {
      private ImageContentCompanion() {
      }

      public ImageContentCompanion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Both keys receive the same string, so getImageUrl on the result returns url once it is
       * first read.
       */
      public final ImageContent fromUrl(String url) {
         Intrinsics.checkNotNullParameter(url, "url");
         EntityWrapper entity = new EntityWrapper(null, 1, null);
         entity.put("imageUrl", url);
         entity.put("previewUrl", url);
         return new ImageContent(entity);
      }
   }
}

package biz.i20.data.database.content.media;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.d.h_2;
import kotlin.h0.d.l_2;
import kotlin.i_2;
import kotlin.k_2;

/**
 * Image media item with lazily read size and URL.
 */
public final class ImageContent extends MediaItem<ImageContent> {
   /**
    * The null argument is only the marker for the public companion constructor.
    */
   public static final ImageContent.ImageContentCompanion companion = new ImageContent.ImageContentCompanion((h_2)null);
   private final i_2 width$delegate;
   private final i_2 height$delegate;
   private final i_2 imageUrl$delegate;

   public ImageContent(EntityWrapper entity) {
      super(entity, ImageContentFactory.INSTANCE);
      l_2.g(entity, "entity");
      this.width$delegate = k_2.b(new WidthSupplier(entity));
      this.height$delegate = k_2.b(new HeightSupplier(entity));
      this.imageUrl$delegate = k_2.b(new ImageUrlSupplier(entity));
   }

   public final String getImageUrl() {
      return (String)this.imageUrl$delegate.getValue();
   }

   public static final class ImageContentCompanion {
      private ImageContentCompanion() {
      }

      /**
       * Marker constructor that delegates to the private one.
       */
      public ImageContentCompanion(h_2 marker) {
         this();
      }

      /**
       * Builds an image from a URL alone without a stored entity.
       */
      public final ImageContent fromUrl(String url) {
         l_2.g(url, "url");
         EntityWrapper entity = new EntityWrapper(null, 1, null);
         entity.put("imageUrl", url);
         // The preview uses the same URL, since there is no separate thumbnail.
         entity.put("previewUrl", url);
         return new ImageContent(entity);
      }
   }
}

/*
 * Singleton function from an entity to a new ImageContent, handed by ImageContent to its MediaItem
 * superclass.
 */
package biz.i20.data.database.content.media;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ImageContentFactory extends TypedFunctionReference<ImageContent> implements Function1<EntityWrapper, ImageContent> {
   public static final ImageContentFactory INSTANCE = new ImageContentFactory();

   ImageContentFactory() {
      super(1, ImageContent.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
   }

   @Override
   public final ImageContent invoke(EntityWrapper entity) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
      return new ImageContent(entity);
   }
}

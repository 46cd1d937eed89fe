/*
 * Singleton function from an entity to a new VideoContent, handed by VideoContent to its MediaItem
 * superclass.
 */
package biz.i20.data.database.content.media;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class VideoContentFactory extends TypedFunctionReference<VideoContent> implements Function1<EntityWrapper, VideoContent> {
   public static final VideoContentFactory INSTANCE = new VideoContentFactory();

   VideoContentFactory() {
      super(1, VideoContent.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
   }

   @Override
   public final VideoContent invoke(EntityWrapper entity) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
      return new VideoContent(entity);
   }
}

/*
 * Singleton function from an entity to a new AudioContent. AudioContent hands it to its MediaItem
 * superclass constructor.
 */
package biz.i20.data.database.content.media;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class AudioContentFactory extends TypedFunctionReference<AudioContent> implements Function1<EntityWrapper, AudioContent> {
   public static final AudioContentFactory INSTANCE = new AudioContentFactory();

   AudioContentFactory() {
      super(1, AudioContent.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
   }

   /**
    * Null-checks the entity, then builds a fresh AudioContent on every call; nothing is shared or
    * cached here.
    */
   @Override
   public final AudioContent invoke(EntityWrapper entity) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
      return new AudioContent(entity);
   }
}

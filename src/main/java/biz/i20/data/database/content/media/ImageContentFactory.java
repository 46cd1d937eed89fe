package biz.i20.data.database.content.media;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Function object that builds ImageContent from an entity for the base class.
 */
final class ImageContentFactory extends k_2 implements l_2<EntityWrapper, ImageContent> {
   public static final ImageContentFactory INSTANCE = new ImageContentFactory();

   ImageContentFactory() {
      // Arity 1, one entity argument.
      super(1, ImageContent.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
   }

   @Override
   public final ImageContent l(EntityWrapper p1) {
      kotlin.h0.d.l_2.g(p1, "p1");
      return new ImageContent(p1);
   }
}

package biz.i20.data.database.content.media;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Function object that builds DocumentContent from an entity for the base class.
 */
final class DocumentContentFactory extends k_2 implements l_2<EntityWrapper, DocumentContent> {
   public static final DocumentContentFactory INSTANCE = new DocumentContentFactory();

   DocumentContentFactory() {
      // Arity 1, one entity argument to the constructor.
      super(1, DocumentContent.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
   }

   @Override
   public final DocumentContent l(EntityWrapper p1) {
      kotlin.h0.d.l_2.g(p1, "p1");
      return new DocumentContent(p1);
   }
}

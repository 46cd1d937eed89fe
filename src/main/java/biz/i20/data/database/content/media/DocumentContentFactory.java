/*
 * Singleton function from an entity to a new DocumentContent, handed by DocumentContent to its
 * MediaItem superclass.
 */
package biz.i20.data.database.content.media;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class DocumentContentFactory extends TypedFunctionReference<DocumentContent> implements Function1<EntityWrapper, DocumentContent> {
   public static final DocumentContentFactory INSTANCE = new DocumentContentFactory();

   DocumentContentFactory() {
      super(1, DocumentContent.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
   }

   @Override
   public final DocumentContent invoke(EntityWrapper entity) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
      return new DocumentContent(entity);
   }
}

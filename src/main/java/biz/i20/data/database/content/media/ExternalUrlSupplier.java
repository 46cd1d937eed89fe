/*
 * Supplies the "externalUrl" of a document entity, read through getStringOrNull.
 */
package biz.i20.data.database.content.media;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ExternalUrlSupplier extends Lambda<String> implements Function0<String> {
   final EntityWrapper $entity;

   ExternalUrlSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   /**
    * A null result here makes resolveUrl fall back to the document URL.
    */
   @Override
   public final String invoke() {
      return this.$entity.getStringOrNull("externalUrl");
   }
}

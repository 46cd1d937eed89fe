/*
 * Supplies an image entity's "width" as an int, boxed to Integer for ImageContent's lazy holder.
 */
package biz.i20.data.database.content.media;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WidthSupplier extends Lambda implements Function0 {
   final EntityWrapper $entity;

   WidthSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   /**
    * Reads via getInt, so the value is a primitive and cannot be null.
    */
   public final int getWidth() {
      return this.$entity.getInt("width");
   }

   @Override
   public Object invoke() {
      return this.getWidth();
   }
}

package biz.i20.data.database.content.media;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.c.a;
import kotlin.h0.d.m_2;

/**
 * Lazy source for the image width.
 */
final class WidthSupplier extends m_2 implements a {
   final EntityWrapper $entity;

   WidthSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   /**
    * Read with getInt, which yields a primitive value.
    */
   public final int getWidth() {
      return this.$entity.getInt("width");
   }

   @Override
   public Object c() {
      return this.getWidth();
   }
}

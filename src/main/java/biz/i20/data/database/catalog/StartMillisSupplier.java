package biz.i20.data.database.catalog;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.c.a;
import kotlin.h0.d.m_2;

/**
 * Lazy source for the start value as a primitive long.
 */
final class StartMillisSupplier extends m_2 implements a {
   final EntityWrapper $entity;

   StartMillisSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   /**
    * Uses the non-null getter, unlike the end supplier which returns null when the key is missing.
    */
   public final long getStartMillis() {
      return this.$entity.getLong("dateStart");
   }

   @Override
   public Object c() {
      return this.getStartMillis();
   }
}

package biz.i20.data.database.catalog;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.c.a;
import kotlin.h0.d.m_2;

/**
 * Lazy source for the raw end value, which may be missing.
 */
final class EndMillisSupplier extends m_2<Long> implements a<Long> {
   final EntityWrapper $entity;

   EndMillisSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   @Override
   public final Long c() {
      return this.$entity.getLongOrNull("dateEnd");
   }
}

package biz.i20.data.database.catalog;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.c.a;
import kotlin.h0.d.m_2;

/**
 * Lazy source for the schedule type, built from the entity's assets.
 */
final class TypeSupplier extends m_2<DateRangeList> implements a<DateRangeList> {
   final EntityWrapper $entity;

   TypeSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   @Override
   public final DateRangeList c() {
      return DateRangeList.Companion.fromAssets(this.$entity.getAssets());
   }
}

package biz.i20.data.database.catalog;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.c.a;
import kotlin.h0.d.m_2;
import n.d.a.u;

/**
 * Lazy source for the zoned start time from "dateStart".
 */
final class StartTimeSupplier extends m_2<u> implements a<u> {
   final EntityWrapper $entity;

   StartTimeSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   @Override
   public final u c() {
      return this.$entity.getZonedDateTime("dateStart");
   }
}

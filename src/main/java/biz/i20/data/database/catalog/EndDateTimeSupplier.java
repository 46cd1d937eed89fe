package biz.i20.data.database.catalog;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.c.a;
import kotlin.h0.d.m_2;
import n.d.a.h_2;

/**
 * Lazy source for the end date-time, read from "dateEnd".
 */
final class EndDateTimeSupplier extends m_2<h_2> implements a<h_2> {
   final EntityWrapper $entity;

   EndDateTimeSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   @Override
   public final h_2 c() {
      return this.$entity.getDateTime("dateEnd");
   }
}

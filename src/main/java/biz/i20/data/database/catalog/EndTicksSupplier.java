package biz.i20.data.database.catalog;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.c.a;
import kotlin.h0.d.m_2;

/**
 * Lazy source for an end count derived from the zoned "dateEnd" value.
 */
final class EndTicksSupplier extends m_2 implements a {
   final EntityWrapper $entity;

   EndTicksSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   /**
    * Depends on getZonedDateTime returning a value for "dateEnd".
    */
   public final long getEndTicks() {
      return this.$entity.getZonedDateTime("dateEnd").S();
   }

   @Override
   public Object c() {
      return this.getEndTicks();
   }
}

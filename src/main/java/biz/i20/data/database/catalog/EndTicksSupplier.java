/*
 * Supplies a schedule's end as whole seconds since the Unix epoch, derived from the entity's
 * "dateEnd" zoned date-time.
 */
package biz.i20.data.database.catalog;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EndTicksSupplier extends Lambda implements Function0 {
   final EntityWrapper $entity;

   EndTicksSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   /**
    * toEpochSecond counts from 1970-01-01T00:00Z whatever the zone, so 1970-01-01T01:00+01:00
    * gives 0.
    */
   public final long getEndTicks() {
      return this.$entity.getZonedDateTime("dateEnd").toEpochSecond();
   }

   /**
    * Boxes the primitive result to Long to fit the generic Function0 contract.
    */
   @Override
   public Object invoke() {
      return this.getEndTicks();
   }
}

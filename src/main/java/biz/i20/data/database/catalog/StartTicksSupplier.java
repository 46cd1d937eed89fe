/*
 * Supplies a schedule's start as seconds since the Unix epoch, taken from the entity's "dateStart"
 * zoned date-time.
 */
package biz.i20.data.database.catalog;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StartTicksSupplier extends Lambda implements Function0 {
   final EntityWrapper $entity;

   StartTicksSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   /**
    * The zone offset is applied before counting, so 1970-01-01T00:00:10Z yields 10.
    */
   public final long getStartTicks() {
      return this.$entity.getZonedDateTime("dateStart").toEpochSecond();
   }

   /**
    * Boxes the long because Function0's invoke returns an Object.
    */
   @Override
   public Object invoke() {
      return this.getStartTicks();
   }
}

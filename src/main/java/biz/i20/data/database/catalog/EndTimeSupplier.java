/*
 * Supplies a schedule's end as a ZonedDateTime, taken from the entity's "dateEnd" field.
 */
package biz.i20.data.database.catalog;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.ZonedDateTime;

final class EndTimeSupplier extends Lambda<ZonedDateTime> implements Function0<ZonedDateTime> {
   final EntityWrapper $entity;

   EndTimeSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   /**
    * Returns the zoned value whole; EndTicksSupplier reduces the same field to epoch seconds
    * instead.
    */
   @Override
   public final ZonedDateTime invoke() {
      return this.$entity.getZonedDateTime("dateEnd");
   }
}

/*
 * Supplies a schedule's end as a LocalDateTime, read from the entity's "dateEnd" field when its
 * lazy holder first asks for it.
 */
package biz.i20.data.database.catalog;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.LocalDateTime;

final class EndDateTimeSupplier extends Lambda<LocalDateTime> implements Function0<LocalDateTime> {
   final EntityWrapper $entity;

   EndDateTimeSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   /**
    * Reads the same "dateEnd" key as the millis, ticks and zoned-time suppliers, here typed as a
    * LocalDateTime.
    */
   @Override
   public final LocalDateTime invoke() {
      return this.$entity.getDateTime("dateEnd");
   }
}

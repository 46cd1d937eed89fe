/*
 * Supplies the raw "dateEnd" value of a schedule entity as a Long that may be null.
 */
package biz.i20.data.database.catalog;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EndMillisSupplier extends Lambda<Long> implements Function0<Long> {
   final EntityWrapper $entity;

   EndMillisSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   /**
    * Uses getLongOrNull, so a null can reach the caller, unlike StartMillisSupplier's primitive
    * getLong.
    */
   @Override
   public final Long invoke() {
      return this.$entity.getLongOrNull("dateEnd");
   }
}

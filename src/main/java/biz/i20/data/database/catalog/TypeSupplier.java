/*
 * Builds a DateRangeList from the entity's asset entities for Schedule's lazy type holder.
 */
package biz.i20.data.database.catalog;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TypeSupplier extends Lambda<DateRangeList> implements Function0<DateRangeList> {
   final EntityWrapper $entity;

   TypeSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   /**
    * Reads getAssets each time it runs, but the lazy holder runs it only once per Schedule.
    */
   @Override
   public final DateRangeList invoke() {
      return DateRangeList.Companion.fromEntities(this.$entity.getAssets());
   }
}

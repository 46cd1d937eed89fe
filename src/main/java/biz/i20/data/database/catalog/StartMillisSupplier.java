/*
 * Supplies the "dateStart" value of a schedule entity as a primitive long, boxed for the lazy
 * holder.
 */
package biz.i20.data.database.catalog;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StartMillisSupplier extends Lambda implements Function0 {
   final EntityWrapper $entity;

   StartMillisSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   /**
    * Uses getLong, so unlike EndMillisSupplier this returns a primitive and never null.
    */
   public final long getStartMillis() {
      return this.$entity.getLong("dateStart");
   }

   @Override
   public Object invoke() {
      return this.getStartMillis();
   }
}

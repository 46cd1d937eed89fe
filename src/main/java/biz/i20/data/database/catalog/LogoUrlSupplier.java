/*
 * Supplies the value behind Schedule.getLogoUrl, read through getStringOrNull.
 */
package biz.i20.data.database.catalog;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LogoUrlSupplier extends Lambda<String> implements Function0<String> {
   final EntityWrapper $entity;

   LogoUrlSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   /**
    * Reads the "logoImageUrl" key; the lazy holder keeps the first result for every later
    * getLogoUrl call.
    */
   @Override
   public final String invoke() {
      return this.$entity.getStringOrNull("logoImageUrl");
   }
}

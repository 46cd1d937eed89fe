/*
 * Supplies the "videoFile" string of a video entity to VideoContent's lazy holder.
 */
package biz.i20.data.database.content.media;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VideoFileSupplier extends Lambda<String> implements Function0<String> {
   final EntityWrapper $entity;

   VideoFileSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   /**
    * Runs on the first getVideoFile call; the holder keeps the result for later calls.
    */
   @Override
   public final String invoke() {
      return this.$entity.getString("videoFile");
   }
}

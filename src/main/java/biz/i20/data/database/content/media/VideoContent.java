/*
 * Media item for video that lazily reads "videoUrl", "videoFile" and "videoType" from its entity,
 * each once on first access.
 */
package biz.i20.data.database.content.media;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class VideoContent extends MediaItem<VideoContent> {
   private final Lazy videoUrl$delegate;
   private final Lazy videoFile$delegate;
   private final Lazy videoType$delegate;

   public VideoContent(EntityWrapper entity) {
      super(entity, VideoContentFactory.INSTANCE);
      Intrinsics.checkNotNullParameter(entity, "entity");
      this.videoUrl$delegate = LazyKt.lazy(new VideoUrlSupplier(entity));
      this.videoFile$delegate = LazyKt.lazy(new VideoFileSupplier(entity));
      this.videoType$delegate = LazyKt.lazy(new VideoTypeSupplier(entity));
   }

   /**
    * Returns the name inherited from MediaItem, the same way AudioContent does.
    */
   @Override
   public String toString() {
      return this.getName();
   }

   /**
    * videoFile and videoUrl come from separate keys, and neither getter falls back to the other.
    */
   public final String getVideoFile() {
      return (String)this.videoFile$delegate.getValue();
   }

   public final String getVideoUrl() {
      return (String)this.videoUrl$delegate.getValue();
   }
}

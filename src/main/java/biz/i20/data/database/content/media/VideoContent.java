package biz.i20.data.database.content.media;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.d.l_2;
import kotlin.i_2;
import kotlin.k_2;

/**
 * Video media item whose URL, file and type are read lazily from the entity.
 */
public final class VideoContent extends MediaItem<VideoContent> {
   private final i_2 videoUrl$delegate;
   private final i_2 videoFile$delegate;
   private final i_2 videoType$delegate;

   public VideoContent(EntityWrapper entity) {
      super(entity, VideoContentFactory.INSTANCE);
      l_2.g(entity, "entity");
      this.videoUrl$delegate = k_2.b(new VideoUrlSupplier(entity));
      this.videoFile$delegate = k_2.b(new VideoFileSupplier(entity));
      // The video type delegate has no getter in this class.
      this.videoType$delegate = k_2.b(new VideoTypeSupplier(entity));
   }

   @Override
   public String toString() {
      return this.getName();
   }

   /**
    * Read from "videoFile" on first call, then cached.
    */
   public final String getVideoFile() {
      return (String)this.videoFile$delegate.getValue();
   }

   public final String getVideoUrl() {
      return (String)this.videoUrl$delegate.getValue();
   }
}

package biz.i20.data.database.content.media;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.d.l_2;
import kotlin.i_2;
import kotlin.k_2;

/**
 * Audio media item whose URL and file are read lazily from the entity.
 */
public final class AudioContent extends MediaItem<AudioContent> {
   private final i_2 audioUrl$delegate;
   private final i_2 audioFile$delegate;

   /**
    * The factory lets the base class create more AudioContent instances.
    */
   public AudioContent(EntityWrapper entity) {
      super(entity, AudioContentFactory.INSTANCE);
      l_2.g(entity, "entity");
      this.audioUrl$delegate = k_2.b(new AudioUrlSupplier(entity));
      this.audioFile$delegate = k_2.b(new AudioFileSupplier(entity));
   }

   @Override
   public String toString() {
      return this.getName();
   }

   /**
    * Read from "audioFile" on first call, then cached.
    */
   public final String getAudioFile() {
      return (String)this.audioFile$delegate.getValue();
   }

   public final String getAudioUrl() {
      return (String)this.audioUrl$delegate.getValue();
   }
}

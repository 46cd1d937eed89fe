/*
 * Media item for audio that lazily exposes the entity's "audioUrl" and "audioFile" strings. Each
 * value is read through its supplier on first access and cached after that.
 */
package biz.i20.data.database.content.media;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AudioContent extends MediaItem<AudioContent> {
   private final Lazy audioUrl$delegate;
   private final Lazy audioFile$delegate;

   public AudioContent(EntityWrapper entity) {
      super(entity, AudioContentFactory.INSTANCE);
      Intrinsics.checkNotNullParameter(entity, "entity");
      this.audioUrl$delegate = LazyKt.lazy(new AudioUrlSupplier(entity));
      this.audioFile$delegate = LazyKt.lazy(new AudioFileSupplier(entity));
   }

   /**
    * Returns the name inherited from MediaItem, so converting the item to a string yields that
    * name.
    */
   @Override
   public String toString() {
      return this.getName();
   }

   public final String getAudioFile() {
      return (String)this.audioFile$delegate.getValue();
   }

   public final String getAudioUrl() {
      return (String)this.audioUrl$delegate.getValue();
   }
}

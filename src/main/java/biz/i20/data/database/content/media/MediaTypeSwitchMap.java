/*
 * Holds a lookup from a media type's ordinal to a fixed case code, filled once when the class
 * initializes.
 */
package biz.i20.data.database.content.media;

// Maps MediaItem.MediaType ordinals to switch case indices.
public final class MediaTypeSwitchMap {
   /**
    * Sized to the number of MediaType constants, so every ordinal is a valid index. Constants not
    * set below keep the default 0.
    */
   public static final int[] $SwitchMap$biz$i20$data$database$entity$catalog$media$MediaItem$MediaType = new int[MediaItem.MediaType.values().length];

   static {
      // IMAGE, VIDEO, AUDIO, GALLERY and DOCUMENT get codes 1 to 5. These are assigned by
      // constant, so they stay the same even if the enum's order changes.
      $SwitchMap$biz$i20$data$database$entity$catalog$media$MediaItem$MediaType[MediaItem.MediaType.IMAGE.ordinal()] = 1;
      $SwitchMap$biz$i20$data$database$entity$catalog$media$MediaItem$MediaType[MediaItem.MediaType.VIDEO.ordinal()] = 2;
      $SwitchMap$biz$i20$data$database$entity$catalog$media$MediaItem$MediaType[MediaItem.MediaType.AUDIO.ordinal()] = 3;
      $SwitchMap$biz$i20$data$database$entity$catalog$media$MediaItem$MediaType[MediaItem.MediaType.GALLERY.ordinal()] = 4;
      $SwitchMap$biz$i20$data$database$entity$catalog$media$MediaItem$MediaType[MediaItem.MediaType.DOCUMENT.ordinal()] = 5;
   }
}

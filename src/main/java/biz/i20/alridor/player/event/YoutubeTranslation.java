/*
 * TranslationResult variant carrying a YouTube URL string, returned unchanged by getYoutubeUrl.
 */
package biz.i20.alridor.player.event;

public final class YoutubeTranslation extends TranslationResult {

   private final String youtubeUrl;

   public YoutubeTranslation(String youtubeUrl) {
      super(null);
      this.youtubeUrl = youtubeUrl;
   }

   public String getYoutubeUrl() {
      return this.youtubeUrl;
   }
}

/*
 * TranslationResult variant carrying an embed player code string, returned unchanged by its
 * getter.
 */
package biz.i20.alridor.player.event;

public final class EmbeddedTranslation extends TranslationResult {

   private final String embedPlayerCode;

   public EmbeddedTranslation(String embedPlayerCode) {
      super(null);
      this.embedPlayerCode = embedPlayerCode;
   }

   public String getEmbedPlayerCode() {
      return this.embedPlayerCode;
   }
}

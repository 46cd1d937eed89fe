/*
 * TranslationResult variant wrapping a PlayerGapError, which getError returns unchanged to
 * callers.
 */
package biz.i20.alridor.player.event;

import biz.i20.fire_android.player.gap.PlayerGapError;

public final class TranslationFailure extends TranslationResult {

   private final PlayerGapError err;

   public TranslationFailure(PlayerGapError err) {
      super(null);
      this.err = err;
   }

   public PlayerGapError getError() {
      return this.err;
   }
}

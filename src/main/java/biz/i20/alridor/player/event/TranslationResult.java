package biz.i20.alridor.player.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The private constructor limits subclasses to this file's known results: act, embed code, YouTube
 * URL or failure.
 */
public abstract class TranslationResult {

   private TranslationResult() {
   }

   // Lets the subclasses reach the private constructor.
   public TranslationResult(DefaultConstructorMarker marker) {
      this();
   }
}

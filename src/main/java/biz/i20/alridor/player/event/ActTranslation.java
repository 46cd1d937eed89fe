/*
 * TranslationResult variant that holds an ActivityPart, passing null to the base's marker
 * constructor.
 */
package biz.i20.alridor.player.event;

import biz.i20.fire_android.partitem.ActivityPart;

public final class ActTranslation extends TranslationResult {

   private final ActivityPart act;

   public ActTranslation(ActivityPart act) {
      super(null);
      this.act = act;
   }

   public ActivityPart getAct() {
      return this.act;
   }
}

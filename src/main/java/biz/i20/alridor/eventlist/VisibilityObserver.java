/*
 * A listener on SaasMenuScreen's menuMode that makes the SaaS menu view visible when the new value
 * is true or the screen reports the menu available, and GONE otherwise.
 */
package biz.i20.alridor.eventlist;

import android.content.Context;
import android.view.View;

import biz.i20.alridor.observable.ValueListener;

final class VisibilityObserver implements ValueListener<Boolean> {
   final View targetView;
   final SaasMenuScreen menuScreen;

   VisibilityObserver(View targetView, SaasMenuScreen menuScreen, View eventsMenuView, Context context) {
      this.targetView = targetView;
      this.menuScreen = menuScreen;
   }

   @Override
   public final void onChanged(Boolean visible) {
      View view = this.targetView;
      byte visibility;
      // Example: false on a localhost instance still gives 0 (VISIBLE); only false with no menu
      // gives 8 (GONE).
      if(visible.booleanValue() || this.menuScreen.isMenuAvailable()) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      view.setVisibility(visibility);
   }
}

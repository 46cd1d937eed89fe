/*
 * Binds one channel button to a pair of Button views: the negative view is disabled and hidden,
 * and the positive view is shown and bound to the positive button.
 */
package biz.i20.alridor.channel.button;

import android.widget.Button;

import app.ui.text.ViewExtensionsKt;

public final class ChannelButtonBinder {
   private final BaseChannelButton positiveButton;

   public ChannelButtonBinder(BaseChannelButton positiveBtn) {
      this.positiveButton = positiveBtn;
   }

   /**
    * A null button disables and hides the view without binding it; a non-null one enables it
    * first, then bind may disable it again.
    */
   private final void applyState(BaseChannelButton button, Button view) {
      boolean v;
      if (button != null) {
         v = true;
      } else {
         v = false;
      }

      view.setEnabled(v);
      view.setClickable(v);
      ViewExtensionsKt.setVisibleOrGone(view, v);
      if (button != null) {
         button.bind(view);
      }

   }

   public final void bindButtons(Button negativeButtonView, Button positiveButtonView) {
      this.applyState(null, negativeButtonView);
      this.applyState(this.positiveButton, positiveButtonView);
   }

   public final void refresh() {
      this.positiveButton.refreshEnabled();
   }
}

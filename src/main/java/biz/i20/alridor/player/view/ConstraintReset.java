/*
 * Singleton function that EmbedPlayerView.onMinimized passes to editLayoutParams. It casts the
 * params to ConstraintLayout.LayoutParams, so the target view must sit in a ConstraintLayout or
 * the cast throws.
 */
package biz.i20.alridor.player.view;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ConstraintReset extends Lambda implements Function1 {

   public static final ConstraintReset INSTANCE = new ConstraintReset();


   ConstraintReset() {
      super(1);
   }

   // Makes the player fill its constraint parent.
   public final void apply(ViewGroup.LayoutParams it) {
      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)it;
      // A size of 0 means match constraint, and 0 as a side target is the parent id, so the view
      // stretches between all four parent edges; dropping dimensionRatio keeps an aspect ratio
      // from shrinking it.
      params.width = 0;
      params.height = 0;
      params.bottomToBottom = 0;
      params.leftToLeft = 0;
      params.rightToRight = 0;
      params.topToTop = 0;
      params.dimensionRatio = null;
   }

   @Override
   public Object invoke(Object params) {
      this.apply((ViewGroup.LayoutParams)params);
      return Unit.INSTANCE;
   }
}

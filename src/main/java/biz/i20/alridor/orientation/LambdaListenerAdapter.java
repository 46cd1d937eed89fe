/*
 * Adapts a Kotlin one-argument function to ExoPlayer's control-view visibility listener, so each
 * visibility value becomes the function's argument.
 */
package biz.i20.alridor.orientation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Passes the player's listener callback on to a Kotlin function.
final class LambdaListenerAdapter implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {
   private final Function1 callback;

   LambdaListenerAdapter(Function1 callback) {
      this.callback = callback;
   }

   @Override
   public final void onVisibilityChange(int pVisibility) {
      // The int is boxed to Integer for the call, and a null return from the function makes the
      // Kotlin check throw.
      Intrinsics.checkNotNullExpressionValue(this.callback.invoke(pVisibility), "invoke(...)");
   }
}

/*
 * A shared one-argument Kotlin function that accepts a PlayerGapError and ignores it. It serves as
 * the default error listener until a real one replaces it.
 */
package biz.i20.fire_android.player.gap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpErrorListener extends Lambda implements Function1 {

   public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

   NoOpErrorListener() {
      super(1);
   }

   public final void onError(PlayerGapError it) {
      // Errors are ignored until a listener is set.
   }

   @Override
   public Object invoke(Object error) {
      this.onError((PlayerGapError) error);
      return Unit.INSTANCE;
   }
}

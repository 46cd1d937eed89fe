/*
 * Binds a LiveBroadcastFragment as receiver and forwards each Boolean it is invoked with to that
 * fragment's setButtonOverlayVisible, returning Unit.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ButtonOverlayShower extends FunctionReferenceImpl implements Function1 {
  ButtonOverlayShower(LiveBroadcastFragment view) {
    super(1, view, LiveBroadcastFragment.class, "showButtonOverlay", "showButtonOverlay(Z)V", 0);
  }

  @Override
  public Object invoke(Object visible) {
    // The value must be a non-null Boolean, because the cast or the unboxing throws otherwise.
    showButtonOverlay((Boolean) visible);
    return Unit.INSTANCE;
  }

  public final void showButtonOverlay(boolean visible) {
    ((LiveBroadcastFragment) receiver).setButtonOverlayVisible(visible);
  }
}

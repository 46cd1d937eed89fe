/*
 * Binds a LiveBroadcastFragment and, when invoked with an EmojiButtonState, hands it to that
 * fragment's setFireButtonState and returns Unit.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import biz.i20.fire_android.comment2.EmojiPanel.EmojiButtonState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ButtonStateSetter extends FunctionReferenceImpl implements Function1 {
  ButtonStateSetter(LiveBroadcastFragment view) {
    super(1, view, LiveBroadcastFragment.class, "setButtonState", "setButtonState(Lbiz/i20/fire_android/feature/firebutton/button/model/FireButtonInteractor$FireButtonState;)V", 0);
  }

  @Override
  public Object invoke(Object state) {
    // The cast fails for any other type. A null passes the cast and is then rejected by the
    // not-null check in setButtonState.
    setButtonState((EmojiButtonState) state);
    return Unit.INSTANCE;
  }

  public final void setButtonState(EmojiButtonState state) {
    Intrinsics.checkNotNullParameter(state, "state");
    ((LiveBroadcastFragment) receiver).setFireButtonState(state);
  }
}

/*
 * Binds a LiveBroadcastFragment and turns each Boolean it is invoked with into a call to that
 * fragment's setCommentInputEnabled, returning Unit.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class CommentSendButtonToggler extends FunctionReferenceImpl implements Function1 {
  CommentSendButtonToggler(LiveBroadcastFragment view) {
    super(1, view, LiveBroadcastFragment.class, "setCommentSendButtonEnabled", "setCommentSendButtonEnabled(Z)V", 0);
  }

  @Override
  public Object invoke(Object enabled) {
    setCommentSendButtonEnabled((Boolean) enabled);
    return Unit.INSTANCE;
  }

  /**
   * receiver is the fragment passed to the constructor, cast back from the field where the base
   * class keeps it.
   */
  public final void setCommentSendButtonEnabled(boolean enabled) {
    ((LiveBroadcastFragment) receiver).setCommentInputEnabled(enabled);
  }
}

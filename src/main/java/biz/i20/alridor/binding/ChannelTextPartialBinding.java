/*
 * Holds the five view references of a channel message's text part, which channel rows include and
 * reach through their own bindings. It declares no variables, so subclasses only supply the views.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the text part of a channel message: text, time, comment count and like box.
 */
public abstract class ChannelTextPartialBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView comments;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.CheckBox likes;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.widget.TextView messageTime;

  /**
   * The parameters are stored unchanged into the matching fields, so a subclass must pass the
   * views in exactly this order.
   */
  protected ChannelTextPartialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView comments,
      android.widget.FrameLayout container,
      android.widget.CheckBox likes,
      android.widget.TextView messageText,
      android.widget.TextView messageTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comments = comments;
    this.container = container;
    this.likes = likes;
    this.messageText = messageText;
    this.messageTime = messageTime;
  }
}

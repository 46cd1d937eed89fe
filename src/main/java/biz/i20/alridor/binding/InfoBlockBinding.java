/*
 * Exposes the views of an author info block: name, avatar image, an overlay view above the avatar,
 * content text and creation text. All are final and set once.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoBlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView created;

  @NonNull
  public final View avatarOverlay;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView authorName;

  /**
   * Arguments map by position: titleText becomes authorName, icon becomes avatar, divider becomes
   * avatarOverlay, subtitleText becomes content, and captionText becomes created.
   */
  protected InfoBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView icon, View divider, TextView subtitleText, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorName = titleText;
    this.avatar = icon;
    this.avatarOverlay = divider;
    this.content = subtitleText;
    this.created = captionText;
  }
}

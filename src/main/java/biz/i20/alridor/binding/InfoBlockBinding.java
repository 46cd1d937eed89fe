package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for an info block with title, subtitle, caption, icon and divider, and no bindable
 * variables.
 */
public abstract class InfoBlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView captionText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order differs from field order; callers pass title, icon, divider, subtitle, caption.
   */
  protected InfoBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView icon, View divider, TextView subtitleText, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }
}

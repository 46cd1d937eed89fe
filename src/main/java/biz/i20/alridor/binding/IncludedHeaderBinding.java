/*
 * Declares the abstract binding for a header layout that exposes a title, a subtitle and a caption
 * text view, a frame container and a check box, all supplied by the generated subclass.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludedHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  protected IncludedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, FrameLayout container, CheckBox checkBox, TextView subtitle,
      TextView caption) {
    // Each of the five views is kept in the field of the same name, in the order the parameters
    // arrive.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.checkBox = checkBox;
    this.subtitle = subtitle;
    this.caption = caption;
  }
}

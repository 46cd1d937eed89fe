/*
 * Abstract base binding that keeps three views of a row as public final fields, set once by the
 * constructor from views its subclass found; it holds no variables or dirty state.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of an icon and name row with a close button.
 */
public abstract class ItemImageTextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView label;

  protected ItemImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeBtn,
      android.widget.ImageView icon,
      android.widget.TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    // The close button argument is exposed as image and the name text as label.
    this.image = closeBtn;
    this.icon = icon;
    this.label = name;
  }
}

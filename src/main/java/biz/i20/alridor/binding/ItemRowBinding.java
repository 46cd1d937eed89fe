/*
 * Abstract binding for a row with a title, an icon and a label. It declares no bindable variables,
 * so its three final view fields are all it offers.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  protected ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.label = label;
  }
}

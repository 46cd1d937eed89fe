/*
 * Declares the abstract binding for a small company list item that holds a logo image and a name
 * label, both passed in by the generated subclass.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class ComponentCompanyListItemSmallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView componentCompanyListItemCompanyLogo;

  @NonNull
  public final TextView fillerCompanyName;

  protected ComponentCompanyListItemSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    // The icon argument is kept as componentCompanyListItemCompanyLogo and the label argument as
    // fillerCompanyName.
    this.componentCompanyListItemCompanyLogo = icon;
    this.fillerCompanyName = label;
  }
}

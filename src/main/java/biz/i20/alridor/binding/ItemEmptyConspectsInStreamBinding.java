/*
 * Base data binding for an empty-state row that keeps only its text view, exposed as emptyMessage;
 * the icon passed to the constructor is not stored.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemEmptyConspectsInStreamBinding extends ViewDataBinding {

  public final TextView emptyMessage;

  protected ItemEmptyConspectsInStreamBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView icon,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessage = text;
  }
}

/*
 * Base binding for a general option row that exposes two text views, title and value.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PartialGeneralOptionBinding extends ViewDataBinding {

  public final TextView title;

  public final TextView value;

  /**
   * The two TextView arguments fill title and value in that order.
   */
  protected PartialGeneralOptionBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView icon,
      TextView first,
      TextView second) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = first;
    this.value = second;
  }
}

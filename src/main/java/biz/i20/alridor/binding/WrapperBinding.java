/*
 * Base data binding that keeps the outer ConstraintLayout as container, an inner body layout, and
 * the included ChannelTextPartialBinding as textPart.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WrapperBinding extends ViewDataBinding {

  public final ConstraintLayout container;

  public final ConstraintLayout body;

  public final ChannelTextPartialBinding textPart;

  /**
   * The icon image view is accepted but not stored, and no model variable is declared.
   */
  protected WrapperBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout constraintLayout,
      ImageView icon,
      ConstraintLayout body,
      ChannelTextPartialBinding textPart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = constraintLayout;
    this.body = body;
    this.textPart = textPart;
  }
}

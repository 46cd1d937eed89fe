/*
 * Base data binding that holds a container and two nested TextTripleBinding instances for the
 * first and second items; the vertical divider handed to the constructor is not kept, and no model
 * is declared.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TwoItemBinding extends ViewDataBinding {

  public final ConstraintLayout container;

  public final TextTripleBinding first;

  public final TextTripleBinding second;

  protected TwoItemBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout container,
      TextTripleBinding first,
      TextTripleBinding second,
      View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.first = first;
    this.second = second;
  }
}

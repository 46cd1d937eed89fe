/*
 * Base data binding that keeps only the ConstraintLayout container as a field. The five image
 * views handed to the constructor are not stored, and no model variable is declared.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {

  public final ConstraintLayout container;

  protected ConstraintBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView firstImage,
      ImageView secondImage,
      ImageView thirdImage,
      ImageView fourthImage,
      ImageView fifthImage,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}

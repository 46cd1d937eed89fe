/*
 * Abstract binding base for a layout of five image views inside a ConstraintLayout, which the
 * constructor keeps in the public root field.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

abstract public class PartialAttachedImages3Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  protected PartialAttachedImages3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
      ImageView imageFive, ConstraintLayout root) {
    // _root goes to the parent as the binding's root view, while root is kept separately as the
    // ConstraintLayout field.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}

/*
 * Abstract data-binding base for a layout that exposes a single Material button. A subclass passes
 * in the inflated button, which is kept in actionButton for callers to use.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton) {
    // The binding component, root and local observable count go straight to ViewDataBinding before
    // the button reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}

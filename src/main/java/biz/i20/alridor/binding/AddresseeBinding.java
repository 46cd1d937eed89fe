/*
 * Holds the view references for the addressee row and the controller field that a concrete binding
 * fills through setCard. Subclasses pass the views in from their bindings array and route clicks
 * to the controller.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the addressee row: a pick button, its container, a cancel icon, a divider and the "to" label, bound to an AddresseeController.
 */
public abstract class AddresseeBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton addAdresseeBtn;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final View divider;

  @NonNull
  public final android.widget.TextView toLabel;

  /**
   * Marked bindable so a change can be announced with notifyPropertyChanged; subclasses write it
   * in setCard.
   */
  @Bindable
  protected biz.i20.alridor.a0.c.b.question.AddresseeController model;

  /**
   * The cancel parameter is stored in the field named image, so callers must pass the cancel icon
   * in that position.
   */
  protected AddresseeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton button,
      android.widget.FrameLayout container,
      android.widget.ImageView cancel,
      View divider,
      android.widget.TextView toLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAdresseeBtn = button;
    this.container = container;
    this.image = cancel;
    this.divider = divider;
    this.toLabel = toLabel;
  }

  public abstract void setCard(@Nullable biz.i20.alridor.a0.c.b.question.AddresseeController card);
}

/*
 * Declares the abstract data binding for a layout that exposes one text view and a bindable click
 * listener. The constructor receives several views from the generated subclass but keeps only the
 * one named text.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

abstract public class ComponentAuthNgRegisterPartBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Marked Bindable so it gets an id in the generated BR class; it holds whatever listener the
   * subclass's setter stores.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected ComponentAuthNgRegisterPartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text, View secondary, Flow first, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * Abstract, so each concrete binding provides the logic that stores the listener and applies it
   * to its views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

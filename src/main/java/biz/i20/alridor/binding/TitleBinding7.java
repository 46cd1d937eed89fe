/*
 * Abstract data-binding base for a layout exposing one TextView as titleText. A subclass passes
 * the view to the constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding7 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  protected TitleBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}

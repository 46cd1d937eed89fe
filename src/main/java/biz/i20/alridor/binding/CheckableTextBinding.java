/*
 * Abstract data-binding holder for three views of one layout, two text views and a check box,
 * which a subclass constructor passes in and which are kept in final public fields.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableTextBinding extends ViewDataBinding {

  public final TextView titleText;
  public final CheckBox likes;
  public final TextView status;

  protected CheckableTextBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, CheckBox checkBox, TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.likes = checkBox;
    this.status = subtitleText;
  }
}

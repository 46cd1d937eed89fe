/*
 * Abstract binding base that exposes the day TextView supplied by a subclass and forwards the
 * component, root and observable-field count to ViewDataBinding.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ZalveroCalendarDayBinding extends ViewDataBinding {
  public final TextView day;
  
  protected ZalveroCalendarDayBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.day = titleView;
  }
}

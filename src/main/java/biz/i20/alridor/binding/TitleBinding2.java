package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with a single title TextView, which the subclass passes in after mapping.
 */
public abstract class TitleBinding2 extends ViewDataBinding {
  public final TextView day;
  
  protected TitleBinding2(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.day = titleView;
  }
}

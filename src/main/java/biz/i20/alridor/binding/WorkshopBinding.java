/*
 * Base data binding that keeps only the included DualButtonBinding as workshopButtons; the inner
 * content layout and the scrollable area passed in are not stored.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class WorkshopBinding extends ViewDataBinding {

  public final DualButtonBinding workshopButtons;

  protected WorkshopBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      DualButtonBinding workshopButtons,
      LinearLayout innerContent,
      NestedScrollView scrollableArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.workshopButtons = workshopButtons;
  }
}

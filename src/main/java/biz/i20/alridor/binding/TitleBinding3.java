/*
 * Abstract binding that adds no fields or variables to ViewDataBinding; its constructor only
 * forwards the shared arguments to the base class.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding3 extends ViewDataBinding {

  protected TitleBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

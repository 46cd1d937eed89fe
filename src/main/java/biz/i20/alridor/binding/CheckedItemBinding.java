/*
 * Abstract base binding that exposes one CheckedTextView as a public final field and declares no
 * bindable variables.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckedItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView checkedView;

  protected CheckedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView checkedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedView = checkedView;
  }
}

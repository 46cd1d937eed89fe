/*
 * Abstract data-binding base for a title-and-value pair of text views, filled in by a subclass
 * constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView value;

  /**
   * The icon argument is dropped; only title and value are kept.
   */
  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Argument order decides the mapping: firstText becomes title and secondText becomes value.
    this.title = firstText;
    this.value = secondText;
  }
}

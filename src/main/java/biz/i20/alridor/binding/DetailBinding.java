package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for a two-line detail row; the icon view is not exposed.
 */
public abstract class DetailBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  /**
   * The icon argument is dropped; only firstText and secondText are kept.
   */
  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}

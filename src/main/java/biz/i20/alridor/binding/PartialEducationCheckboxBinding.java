/*
 * Abstract base that keeps a check box and three bindable values: checked, text and a click
 * listener. Subclasses store these values and apply them to the box. Only setText must be
 * implemented; the other two values have no setter declared here.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PartialEducationCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @Bindable
  protected boolean checked;

  @Bindable
  protected String text;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The check box is supplied by the subclass, which finds it in the view tree.
   */
  protected PartialEducationCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  /**
   * A null text is accepted; subclasses decide what the box shows then.
   */
  public abstract void setText(@Nullable String text);
}

/*
 * Abstract data-binding base for a switch row with no view fields. The checked state, click
 * listener, title and subtitle are protected variables, each assigned through an abstract setter
 * that a subclass implements.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchItemBinding extends ViewDataBinding {
  protected boolean checked;

  protected View.OnClickListener clickListener;

  protected String title;

  protected String subtitle;

  protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChecked(boolean checked);

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);
}

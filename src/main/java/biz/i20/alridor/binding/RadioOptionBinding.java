/*
 * Abstract data-binding base for a radio option row. The radio button and label are exposed as
 * views. Title, subtitle and click listener are protected variables that subclasses store through
 * the abstract setters.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionBinding extends ViewDataBinding {
  public final RadioButton radioButton;

  public final TextView label;

  protected String title;

  protected String subtitle;

  protected View.OnClickListener clickListener;

  protected RadioOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RadioButton radioButton, TextView label) {
    // The icon argument is accepted but not stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.label = label;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);
}

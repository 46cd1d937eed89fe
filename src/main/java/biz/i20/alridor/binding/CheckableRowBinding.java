/*
 * Abstract data-binding base for a row with a check box and three text views. A subclass
 * constructor passes in the row's views, and they are exposed as public final fields under new
 * names.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableRowBinding extends ViewDataBinding {
  public final TextView comment;

  public final TextView commentsAmount;

  public final CheckBox like;

  public final TextView likesAmount;

  protected CheckableRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle, View subtitleSpacer, CheckBox checkbox, TextView value,
      Barrier valueBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    // The title view becomes comment, subtitle becomes commentsAmount, checkbox becomes like and
    // value becomes likesAmount. subtitleSpacer and valueBarrier are accepted but not stored.
    this.comment = title;
    this.commentsAmount = subtitle;
    this.like = checkbox;
    this.likesAmount = value;
  }
}

/*
 * Keeps the views of an inflated push-list item row for a binding subclass: the image view passed
 * in is stored as actions, beside the schedule and title text views, and the remaining setup
 * arguments go to ViewDataBinding.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ComponentPushListItemBinding extends ViewDataBinding {

  public final ImageView actions;

  public final TextView schedule;

  public final TextView title;

  protected ComponentPushListItemBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView image,
      TextView schedule,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actions = image;
    this.schedule = schedule;
    this.title = title;
  }
}

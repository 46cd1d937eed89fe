/*
 * Abstract data-binding base for a card item with a title, a subtitle, a central icon and left and
 * right icons inside a CardView. A subclass passes the inflated views to the constructor, which
 * stores six of them in public fields.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMediaBoxBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView subtitleText;

  protected ItemMediaBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconView, CardView cardView,
      View subtitleScrollView, ImageView leftIcon, ImageView rightIcon,
      TextView subtitleText) {
    // Every stored view keeps its argument name. subtitleScrollView is accepted in the argument
    // list but not kept in a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.cardView = cardView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
  }
}

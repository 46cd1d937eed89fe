/*
 * Abstract binding for a poll card made of a MaterialCardView and three text views. Its abstract
 * setItem takes a PollCard, and no bindable field is declared here, so a subclass chooses where
 * the item is kept.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.a0.c.b.x1.j.poll.PollCard;

import com.google.android.material.card.MaterialCardView;

public abstract class PriceCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView votedStatus;

  protected PriceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, TextView titleText, TextView subtitleText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    // Parameters map by position, not by name: titleText goes to text, subtitleText to title and
    // priceText to votedStatus.
    this.text = titleText;
    this.title = subtitleText;
    this.votedStatus = priceText;
  }

  public abstract void setItem(@Nullable PollCard item);
}

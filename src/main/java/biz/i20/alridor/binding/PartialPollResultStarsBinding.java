/*
 * Declares a poll result row with a title text and a rating bar, plus the PollStarsItem it shows.
 * A subclass hands over both views through the constructor. It also implements setViewModel, which
 * keeps the item in viewModel and schedules a rebind.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.poll.result.PollStarsItem;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * The rating bar comes from the materialratingbar library; the title and rating bar are the only
 * views exposed.
 */
public abstract class PartialPollResultStarsBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialRatingBar ratingBar;

  /**
   * Marked bindable, so a setter can report a change to it through notifyPropertyChanged with its
   * BR id.
   */
  @Bindable
  protected PollStarsItem viewModel;

  protected PartialPollResultStarsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, MaterialRatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.ratingBar = ratingBar;
  }

  public abstract void setViewModel(@Nullable PollStarsItem viewModel);
}

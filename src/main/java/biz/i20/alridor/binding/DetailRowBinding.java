/*
 * Exposes the views of one detail row: a title, a description, a container for vote items and a
 * container for documents. setRow is declared for handing a PollItemView, which may be null, to
 * the concrete binding.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.poll.result.item.PollItemView;

public abstract class DetailRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout documents;

  @NonNull
  public final LinearLayout componentVoteItemsContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView componentVoteTitle;

  /**
   * Arguments map by position: layout becomes componentVoteItemsContainer, titleView becomes
   * componentVoteTitle, subtitleView becomes description, and actionLayout becomes documents. This
   * order differs from the field declarations, so match views by parameter.
   */
  protected DetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout, TextView titleView, TextView subtitleView, LinearLayout actionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentVoteItemsContainer = layout;
    this.componentVoteTitle = titleView;
    this.description = subtitleView;
    this.documents = actionLayout;
  }

  public abstract void setRow(@Nullable PollItemView row);
}

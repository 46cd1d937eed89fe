/*
 * Abstract binding for a list screen with a RelativeLayout, an image, a RecyclerView and a
 * SwipeRefreshLayout. It holds a bindable CurrentEventsScreen in mModel, which subclasses receive
 * through setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import biz.i20.alridor.currentevents.CurrentEventsScreen;

public abstract class RefreshableListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @Bindable
  protected CurrentEventsScreen mModel;

  protected RefreshableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, ImageView image, TextView errorText, RecyclerView recycler,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // This RelativeLayout is stored in its own root field, separately from the _root argument
    // given to the base class.
    this.root = root;
    this.image = image;
    // The recycler parameter is stored under the name list.
    this.list = recycler;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The setter is named setViewModel while the bindable field is mModel.
   */
  public abstract void setViewModel(@Nullable CurrentEventsScreen viewModel);
}

/*
 * Abstract data-binding holder for a synopsis list screen. It exposes the list, its
 * swipe-to-refresh container, a message line and the retry and action buttons to the code that
 * fills them. The bound SynopsisListFragment is set through the abstract setModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import biz.i20.alridor.component.SynopsisListFragment;

public abstract class ComponentSynopsisListBinding extends ViewDataBinding {

  public final Button retryButton;

  public final TextView messageText;

  public final RecyclerView list;

  public final Button actionButton;

  public final SwipeRefreshLayout swipeRefreshLayout;
  protected SynopsisListFragment model;

  /**
   * Nine views come in but only five are kept as fields. The two icons and the title and subtitle
   * views are accepted but not stored, so nothing in this class can reach them later.
   */
  protected ComponentSynopsisListBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button retryButton,
      ImageView errorIcon,
      TextView messageText,
      RecyclerView list,
      ImageView emptyIcon,
      TextView title,
      TextView subtitle,
      Button actionButton,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.messageText = messageText;
    this.list = list;
    this.actionButton = actionButton;
    this.swipeRefreshLayout = refreshLayout;
  }

  public abstract void setModel(SynopsisListFragment model);
}

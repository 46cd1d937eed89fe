/*
 * Abstract binding for a list screen with a title, a RecyclerView and two header bars, each with
 * its own buttons and text. All nine views are public final fields set once in the constructor,
 * and the bindable viewModel is assigned by subclasses through setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a list with a header that switches between a view bar and an edit bar, bound to an InstanceListModel.
 */
public abstract class ListWithHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView deleteButton;

  @NonNull
  public final android.widget.ImageView navigateButton;

  @NonNull
  public final android.widget.ImageView editButton;

  @NonNull
  public final android.widget.TextView exitEditButton;

  @NonNull
  public final android.widget.LinearLayout editModeBar;

  @NonNull
  public final android.widget.LinearLayout viewModeBar;

  @NonNull
  public final android.widget.TextView editDescription;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected biz.i20.alridor.eventlist.InstanceListModel viewModel;

  /**
   * Each argument is stored under the field of the same name, so subclasses must pass the views in
   * exactly this order.
   */
  protected ListWithHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView deleteButton,
      android.widget.ImageView navigateButton,
      android.widget.ImageView editButton,
      android.widget.TextView exitEditButton,
      android.widget.LinearLayout editModeBar,
      android.widget.LinearLayout viewModeBar,
      android.widget.TextView editDescription,
      androidx.recyclerview.widget.RecyclerView list,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.navigateButton = navigateButton;
    this.editButton = editButton;
    this.exitEditButton = exitEditButton;
    this.editModeBar = editModeBar;
    this.viewModeBar = viewModeBar;
    this.editDescription = editDescription;
    this.list = list;
    this.title = title;
  }

  /**
   * Null is accepted; what a missing model shows is left to the subclass.
   */
  public abstract void setViewModel(@Nullable biz.i20.alridor.eventlist.InstanceListModel viewModel);
}

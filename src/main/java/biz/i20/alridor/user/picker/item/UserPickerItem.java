/*
 * List entry for one user in the picker. It wraps a UserSelectionItemVm, inflates
 * view_user_picker_item and builds a UserPickerItemHolder that gets the item's UserSelectionModel,
 * so checkbox changes in every row reach the same selection model. Its identifier starts as the
 * user's id.
 */
package biz.i20.alridor.user.picker.item;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.CheckItemBinding;
import biz.i20.alridor.selection2.UserSelectionModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserPickerItem
  extends ListItem<UserSelectionItemVm, UserPickerItemHolder>
{
  private final UserSelectionModel interactor;
  private long itemId;
  private final int layoutId;
  
  public UserPickerItem(UserSelectionItemVm model, UserSelectionModel interactor)
  {
    super(model);
    this.interactor = interactor;
    layoutId = R.layout.view_user_picker_item;
    // Taking the id from the model gives two items for the same user the same identifier; for
    // example, user 42 gives identifier 42. setIdentifier can later replace it.
    itemId = model.getUser().getId();
  }
  
  @Override
  public void bindView(UserPickerItemHolder holder, List<? extends Object> payloads)
  {
    super.bindView(holder, payloads);
    // The holder receives the current model on every bind, so a recycled holder is refilled with
    // this item's user and checked state.
    holder.bind(getModel());
  }
  
  @Override
  public UserPickerItemHolder createViewHolder(View view)
  {
    ViewDataBinding binding = DataBindingUtil.bind(view);
    // checkNotNull throws if bind yields null, so the holder never gets a null binding.
    Intrinsics.checkNotNull(binding);
    return new UserPickerItemHolder((CheckItemBinding)binding, interactor);
  }
  
  @Override
  public boolean equals(Object other)
  {
    boolean isEqual = other instanceof UserPickerItem;
    // Items match when their models are equal, which compares user, checked and mutable flags; the
    // identifier plays no part.
    if ((isEqual) && (Intrinsics.areEqual(((UserPickerItem)other).getModel(), getModel()))) {
      isEqual = true;
    } else {
      isEqual = false;
    }
    return isEqual;
  }
  
  @Override
  public long getIdentifier()
  {
    return itemId;
  }
  
  @Override
  public int getLayoutId()
  {
    return layoutId;
  }
  
  @Override
  public void setIdentifier(long identifier)
  {
    itemId = identifier;
  }
}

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

/**
 * Row in a user picker list; its item id starts as the user's id and can later be replaced through
 * setItemId.
 */
public final class UserPickerItem
  extends ListItem<UserSelectionItemVm, UserPickerItemHolder>
{
  private final UserSelectionModel interactor;
  private long itemId;
  private final int layoutId;
  
  public UserPickerItem(UserSelectionItemVm paramUserSelectionItemVm, UserSelectionModel paramUserSelectionModel)
  {
    super(paramUserSelectionItemVm);
    interactor = paramUserSelectionModel;
    layoutId = R.layout.view_user_picker_item;
    itemId = paramUserSelectionItemVm.getUser().getId();
  }
  
  /**
   * The base bind runs before the holder binds, so anything the base class sets up is already
   * there when the holder reads it.
   */
  @Override
  public void bindView(UserPickerItemHolder paramUserPickerItemHolder, List<? extends Object> paramList)
  {
    super.bindView(paramUserPickerItemHolder, paramList);
    paramUserPickerItemHolder.bind(getModel());
  }
  
  @Override
  public UserPickerItemHolder createViewHolder(View paramView)
  {
    // The view must already carry a data binding; checkNotNull throws if it does not, rather than
    // building a holder with no binding.
    ViewDataBinding localViewDataBinding = DataBindingUtil.bind(paramView);
    Intrinsics.checkNotNull(localViewDataBinding);
    return new UserPickerItemHolder((CheckItemBinding)localViewDataBinding, interactor);
  }
  
  /**
   * Two rows are equal when their view models are equal, which counts user, checked state and
   * mutability, so toggling a check makes a row unequal to its earlier copy.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    boolean bool = paramObject instanceof UserPickerItem;
    if ((bool) && (Intrinsics.areEqual(((UserPickerItem)paramObject).getModel(), getModel()))) {
      bool = true;
    } else {
      bool = false;
    }
    return bool;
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
  public void setIdentifier(long paramLong)
  {
    itemId = paramLong;
  }
}

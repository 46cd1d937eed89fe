package biz.i20.alridor.user.picker.item;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.CheckItemBinding;
import biz.i20.alridor.selection2.UserSelectionModel;
import biz.i20.alridor.util.ImageRequestFactory;
import biz.i20.data.database.profile.Profile;

/**
 * Binds one selectable user row and reports check changes to the shared selection model.
 */
public final class UserPickerItemHolder
  extends BindingViewHolder<UserSelectionItemVm, CheckItemBinding>
{
  private final UserSelectionModel interactor;
  
  public UserPickerItemHolder(CheckItemBinding paramCheckItemBinding, UserSelectionModel paramUserSelectionModel)
  {
    super(paramCheckItemBinding);
    interactor = paramUserSelectionModel;
  }
  
  @Override
  @SuppressLint({"SetTextI18n"})
  public void bind(final UserSelectionItemVm paramUserSelectionItemVm)
  {
    super.bind(paramUserSelectionItemVm);
    // A tap anywhere on the row is forwarded to the checkbox, so row and checkbox toggle the same
    // way.
    getBinding().getRoot().setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View paramAnonymousView)
      {
        getBinding().checkBox.performClick();
      }
    });
    Object localObject = paramUserSelectionItemVm.getUser();
    ImageRequestFactory.INSTANCE.createUrlRequest(getContext(), ((Profile)localObject).getPhotoUrl()).into(getBinding().icon);
    TextView localTextView = getBinding().titleView;
    localTextView.setText(((Profile)localObject).getDisplayName());
    localTextView = getBinding().descriptionView;
    ViewExtensionsKt.setTextOrGone(localTextView, ((Profile)localObject).getProfession());
    // The listener is removed before setChecked; otherwise a recycled holder would report the
    // restored state as a user change to the previous row's listener.
    getBinding().checkBox.setOnCheckedChangeListener(null);
    CheckBox localCheckBox = getBinding().checkBox;
    localCheckBox.setChecked(paramUserSelectionItemVm.isChecked());
    getBinding().checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      // Keeps the view model and the selection model in step, so a rebind after scrolling shows
      // the same state the model holds.
      public final void onCheckedChanged(CompoundButton paramAnonymousCompoundButton, boolean paramAnonymousBoolean)
      {
        paramUserSelectionItemVm.setChecked(paramAnonymousBoolean);
        getInteractor().setSelected(paramUserSelectionItemVm.getUser().getId(), paramAnonymousBoolean);
      }
    });
    // Rows that are not mutable ignore taps and hide the checkbox, so their checked state cannot
    // be changed here.
    View localView = getBinding().getRoot();
    localView.setClickable(paramUserSelectionItemVm.isMutable());
    localCheckBox = getBinding().checkBox;
    ViewExtensionsKt.setVisibleOrGone(localCheckBox, paramUserSelectionItemVm.isMutable());
  }
  
  public final UserSelectionModel getInteractor()
  {
    return interactor;
  }
}

/*
 * Fills one row from a UserSelectionItemVm with photo, name, profession and checkbox. Each user
 * toggle is written both into the view model and into the shared UserSelectionModel. The row body
 * forwards taps to the checkbox, and rows for immutable entries are neither clickable nor show a
 * checkbox.
 */
package biz.i20.alridor.user.picker.item;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CompoundButton;

import app.ui.text.ViewExtensionsKt;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.CheckItemBinding;
import biz.i20.alridor.selection2.UserSelectionModel;
import biz.i20.alridor.util.ImageRequestFactory;
import biz.i20.data.database.profile.Profile;

public final class UserPickerItemHolder
  extends BindingViewHolder<UserSelectionItemVm, CheckItemBinding>
{
  private final UserSelectionModel interactor;
  
  public UserPickerItemHolder(CheckItemBinding binding, UserSelectionModel interactor)
  {
    super(binding);
    this.interactor = interactor;
  }
  
  @Override
  @SuppressLint({"SetTextI18n"})
  public void bind(final UserSelectionItemVm item)
  {
    super.bind(item);
    getBinding().getRoot().setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View view)
      {
        // performClick toggles the checkbox and fires the listener set below, so a tap on the row
        // body and a tap on the box take the same path.
        getBinding().checkBox.performClick();
      }
    });
    Profile user = item.getUser();
    ImageRequestFactory.INSTANCE.createUrlRequest(getContext(), user.getPhotoUrl()).into(getBinding().icon);
    getBinding().titleView.setText(user.getDisplayName());
    ViewExtensionsKt.setTextOrGone(getBinding().descriptionView, user.getProfession());
    // The listener is cleared before setChecked because a recycled holder still carries the
    // listener for its previous item. Without this, setting the new state would report a change
    // for the old user to the selection model.
    getBinding().checkBox.setOnCheckedChangeListener(null);
    getBinding().checkBox.setChecked(item.isChecked());
    getBinding().checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public final void onCheckedChanged(CompoundButton button, boolean isChecked)
      {
        // Writing back into the view model keeps isChecked in step, so a later rebind of this item
        // shows the toggled state.
        item.setChecked(isChecked);
        getInteractor().setSelected(item.getUser().getId(), isChecked);
      }
    });
    // For an immutable item the root ignores taps and the checkbox is hidden, so the selection
    // cannot be changed from this row.
    getBinding().getRoot().setClickable(item.isMutable());
    ViewExtensionsKt.setVisibleOrGone(getBinding().checkBox, item.isMutable());
  }
  
  public final UserSelectionModel getInteractor()
  {
    return interactor;
  }
}

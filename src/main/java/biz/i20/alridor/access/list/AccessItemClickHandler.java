package biz.i20.alridor.access.list;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.binding.ActionIconBinding;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.accesspicker.RolePickerAccessModel;

import kotlin.a0;
import kotlin.h0.c.l_2;

/**
 * Click hook for the icon of an access item.
 *
 * Passes the item's access model to the close listener.
 */
public final class AccessItemClickHandler extends f.m.a.a0.a<AccessItem> {
	/**
	 * Called with the access model of the clicked item.
	 */
	private final l_2<RolePickerAccessModel, a0> closeListener;

	@Override
	public View a(RecyclerView.d0 viewHolder) {
		ImageView icon = null;
		BindingViewHolder holder = (AccessItemViewHolder)((viewHolder instanceof AccessItemViewHolder) ? viewHolder : null);
		if(holder != null) {
			ActionIconBinding binding = (ActionIconBinding)holder.getBinding();
			if(binding != null) {
				icon = binding.icon;
			}
		}

		return icon;
	}

	@Override
	public void c(View v, int position, f.m.a.b<AccessItem> fastAdapter, AccessItem item) {
		// Assumes the item's model is a ChannelWorkshopAccessItemVm; a different model type fails
		// the cast.
		this.closeListener.l(((ChannelWorkshopAccessItemVm)item.B()).getAccessModel());
	}

	public AccessItemClickHandler(l_2<? super RolePickerAccessModel, a0> closeListener) {
		super();
		this.closeListener = (l_2<RolePickerAccessModel, a0>)closeListener;
	}
}

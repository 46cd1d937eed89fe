/*
 * Hooks clicks on the icon view of access item rows. onBind picks the icon out of each
 * AccessItemViewHolder's binding, and onClick hands the clicked item's RolePickerAccessModel to
 * the listener given at construction.
 */
package biz.i20.alridor.access.list;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.binding.ActionIconBinding;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.accesspicker.RolePickerAccessModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click hook for the icon of an access item.
 *
 * Passes the item's access model to the close listener.
 */
public final class AccessItemClickHandler extends com.mikepenz.fastadapter.listeners.ClickEventHook<AccessItem> {
	private final Function1<RolePickerAccessModel, Unit> closeListener;

	@Override
	public View onBind(RecyclerView.ViewHolder viewHolder) {
		// Stays null when the holder is not an AccessItemViewHolder or has no binding, so such
		// rows get no view from this hook.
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
	public void onClick(View v, int position, com.mikepenz.fastadapter.FastAdapter<AccessItem> fastAdapter, AccessItem item) {
		this.closeListener.invoke(((ChannelWorkshopAccessItemVm)item.getModel()).getAccessModel());
	}

	public AccessItemClickHandler(Function1<? super RolePickerAccessModel, Unit> closeListener) {
		super();
		// The cast narrows the wildcard type. A listener that accepts any supertype of
		// RolePickerAccessModel can still take the model passed in onClick.
		this.closeListener = (Function1<RolePickerAccessModel, Unit>)closeListener;
	}
}

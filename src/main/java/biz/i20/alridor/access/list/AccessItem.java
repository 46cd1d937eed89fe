/*
 * Wraps one ChannelWorkshopAccessItemVm as a FastAdapter list entry. The identifier comes from the
 * hash of the access model's operation, and the view type is the access item layout. The view
 * holder is built from that layout's ActionIconBinding, and equality is decided by the wrapped
 * model.
 */
package biz.i20.alridor.access.list;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ActionIconBinding;
import biz.i20.alridor.adapter.ListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Access Item
 *
 * Fast Adapter item for one entry of the access listing
 */
public final class AccessItem extends ListItem<ChannelWorkshopAccessItemVm, AccessItemViewHolder> {
	private final int layoutResId;
	private long itemId;

	/**
	 * Every AccessItem reports the same layout id, so they all share one view type.
	 */
	@Override
	public int getType() {
		return this.layoutResId;
	}

	@Override
	public void setIdentifier(long itemId) {
		this.itemId = itemId;
	}

	@Override
	public long getIdentifier() {
		return this.itemId;
	}

	@Override
	public void bindView(AccessItemViewHolder holder, List<?> payloads) {
		super.bindView(holder, payloads);
		holder.bindBaseItem(this, payloads);
	}

	@Override
	public AccessItemViewHolder getViewHolder(View v) {
		ViewDataBinding binding = androidx.databinding.DataBindingUtil.bind(v);
		ActionIconBinding actionBinding = (ActionIconBinding) binding;
		return new AccessItemViewHolder(actionBinding);
	}

	@Override
	public boolean equals(Object other) {
		// Anything that is not an AccessItem becomes null here, so the comparison then holds only
		// if this item's model is also null.
		AccessItem sai = (AccessItem) (other instanceof AccessItem ? other : null);
		return Intrinsics.areEqual(sai != null ? (ChannelWorkshopAccessItemVm) sai.getModel() : null, (ChannelWorkshopAccessItemVm) this.getModel());
	}

	public AccessItem(ChannelWorkshopAccessItemVm model) {
		super(model);
		this.layoutResId = LayoutIds.component_channel_workshop_section_access_item;
		String operation = model.getAccessModel().getOperation();
		// Items whose operations are equal strings get equal identifiers, and a null operation
		// gives 0.
		this.itemId = operation != null ? (long) operation.hashCode() : 0L;
	}
}

/*
 * Shows one access entry in an ActionIconBinding row. The constructor sets the value text color
 * once per holder, and bind fills the title, the spanned summary and the operator icon from the
 * view model.
 */
package biz.i20.alridor.access.list;

import android.widget.TextView;

import biz.alridor.ids.ColorIds;
import biz.i20.alridor.binding.ActionIconBinding;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;

/**
 * Access Item View Holder
 *
 */
public final class AccessItemViewHolder extends BindingViewHolder<ChannelWorkshopAccessItemVm, ActionIconBinding> {
	public AccessItemViewHolder(ActionIconBinding binding) {
		super(binding);
		int blue = androidx.core.content.ContextCompat.getColor(BindingExtensionsKt.getContext(binding), ColorIds.saas_blue);
		binding.action.value.setTextColor(blue);
	}

	@Override
	public void bind(ChannelWorkshopAccessItemVm model) {
		super.bind(model);
		TextView title = ((ActionIconBinding)this.getBinding()).action.title;
		title.setText(model.getTitle());
		TextView value = ((ActionIconBinding)this.getBinding()).action.value;
		value.setText(model.getValue());
		// The icon is a drawable resource id, and Glide is tied to the item view so the request
		// follows that view's lifecycle.
		com.bumptech.glide.Glide.with(itemView).load(model.getIcon()).into(((ActionIconBinding)this.getBinding()).action.iconImage);
	}
}

/*
 * Model-less view holder over ImageTextBaseBinding; its protected constructor passes a null
 * binding.
 */
package biz.i20.alridor.c0.placeholder;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.ImageTextBaseBinding;

import kotlin.Unit;

public final class PlaceholderItem
	extends BindingViewHolder<Unit, ImageTextBaseBinding> {
	protected PlaceholderItem() {
		super(null);
	}
}

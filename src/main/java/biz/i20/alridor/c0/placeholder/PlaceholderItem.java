package biz.i20.alridor.c0.placeholder;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.ImageTextBaseBinding;

import kotlin.a0;

/**
 * Holder typed on the unit value, built with no binding.
 */
public final class PlaceholderItem
	extends BindingViewHolder<a0, ImageTextBaseBinding> {
	protected PlaceholderItem() {
		super(null);
	}
}

/*
 * Model-less view holder over DebugRowBinding; its protected constructor passes a null binding.
 */
package biz.i20.alridor.c0.spacer;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.DebugRowBinding;

import kotlin.Unit;

public final class SpacerItem
	extends BindingViewHolder<Unit, DebugRowBinding> {
    protected SpacerItem() {
		super(null);
	}
}

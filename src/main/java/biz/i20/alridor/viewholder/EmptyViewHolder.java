package biz.i20.alridor.viewholder;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.BaseBinding;

import kotlin.Unit;

/** Holder of a row with no model data (the load-more row): only the layout is shown. */
public final class EmptyViewHolder extends BindingViewHolder<Unit, BaseBinding> {

    public EmptyViewHolder(BaseBinding binding) {
        super(binding);
    }
}

package biz.i20.alridor.viewholder;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.TitleBinding;

/** Holder of a row that shows one string (the title row). */
public final class StringViewHolder extends BindingViewHolder<String, TitleBinding> {

    public StringViewHolder(TitleBinding binding) {
        super(binding);
    }

    public final void bindModel(String model) {
        getBinding().setText(model);
    }
}

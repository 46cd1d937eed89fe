/*
 * Wraps a data-binding object in a RecyclerView view holder whose item view is the binding's root,
 * and keeps the binding so items can reach it later.
 */
package biz.i20.alridor.profile.edit;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder<Binding extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final Binding binding;

    public BindingViewHolder(Binding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final Binding getBinding() {
        return this.binding;
    }
}

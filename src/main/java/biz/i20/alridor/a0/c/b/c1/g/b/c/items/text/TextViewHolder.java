/*
 * Holds a text row and its data binding, which is created once per holder so bindView can reach
 * the title and container without view lookups.
 */
package biz.i20.alridor.a0.c.b.c1.g.b.c.items.text;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.binding.AbstractTextBinding;

import java.util.Objects;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    private final AbstractTextBinding binding;

    public TextViewHolder(View itemView) {
        super(itemView);
        ViewDataBinding vb = DataBindingUtil.bind(itemView);
        // Throws if the view has no data-binding layout; the cast then requires that binding to be
        // an AbstractTextBinding.
        Objects.requireNonNull(vb);
        binding = (AbstractTextBinding) vb;
    }

    public final AbstractTextBinding getBinding() {
        return binding;
    }

}

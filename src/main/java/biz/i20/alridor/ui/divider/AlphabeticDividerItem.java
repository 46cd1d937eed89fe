/*
 * List item for a divider row whose model is the label string. Its identifier starts as the
 * label's hash code and equality compares labels, so two dividers with the same text count as the
 * same item. createViewHolder binds the inflated view as a SingleTextBinding for
 * AlphabeticDividerHolder.
 */
package biz.i20.alridor.ui.divider;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.SingleTextBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlphabeticDividerItem extends ListItem<String, AlphabeticDividerHolder> {

    private final int layoutRes = LayoutIds.item_alphabetic_divider;
    private long itemId;

    public AlphabeticDividerItem(String model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");

        // E.g. the label "A" has hash code 65, so its identifier is 65 until setIdentifier
        // replaces it.
        itemId = model.hashCode();
    }

    @Override
    public void bindViewHolder(AlphabeticDividerHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        super.bindViewHolder(holder, payloads);

        holder.bindBaseItem(this, payloads);
    }

    @Override
    public AlphabeticDividerHolder createViewHolder(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        ViewDataBinding binding = DataBindingUtil.bind(v);
        // Throws if the view has no data binding attached; the cast that follows requires that
        // binding to be a SingleTextBinding.
        Intrinsics.checkNotNull(binding);
        SingleTextBinding stBinding = (SingleTextBinding) binding;

        return new AlphabeticDividerHolder(stBinding);
    }

    @Override
    public long getIdentifier() {
        return itemId;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AlphabeticDividerItem
                && Intrinsics.areEqual(((AlphabeticDividerItem) obj).getModel(), getModel());
    }

    @Override
    public void setIdentifier(long id) {
        this.itemId = id;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }
}

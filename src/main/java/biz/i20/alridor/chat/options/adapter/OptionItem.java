/*
 * Wraps one OptionModel as a list item whose identifier starts as the option's item id and whose
 * layout is the option item layout. New view holders get the view's data binding as a
 * ButtonBinding. Binding runs the base class first, then hands this item and any partial-update
 * payloads to the holder.
 */
package biz.i20.alridor.chat.options.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ButtonBinding;
import biz.i20.alridor.adapter.ListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OptionItem extends ListItem<OptionModel, OptionCardViewHolder> {

    private final int layoutResId = LayoutIds.option_item;

    private long itemId;

    public OptionItem(OptionModel model) {
        super(model);
        // The identifier begins as the action's item id, but setIdentifier can later replace it.
        itemId = model.getOption().getItemId();
    }

    @Override
    public Bundle createPayload(ListItem<?, ?> other) {
        Bundle bundle = new Bundle();
        // The payload carries only the other item's option title, so a partial rebind can refresh
        // just the text. The other item must be an OptionItem or the cast throws
        // ClassCastException.
        bundle.putString("title", ((OptionItem) other).getModel().getOption().getTitle());
        return bundle;
    }

    @Override
    public void bindViewHolder(OptionCardViewHolder holder, List<?> payloads) {
        super.bindViewHolder(holder, payloads);
        // The base binding runs before the holder reads this item and the payloads.
        holder.bindBaseItem(this, payloads);
    }

    @Override
    public OptionCardViewHolder createViewHolder(View view) {
        ViewDataBinding databind = DataBindingUtil.bind(view);
        // Throws at once if the view has no data binding, instead of failing later at the cast.
        Intrinsics.checkNotNull(databind);
        ButtonBinding binding = (ButtonBinding) databind;
        return new OptionCardViewHolder(binding);
    }

    @Override
    public long getIdentifier() {
        return itemId;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality follows the model (its option and index), not the identifier, so two items with
        // the same model but different ids still compare equal.
        return obj instanceof OptionItem && Intrinsics.areEqual(((OptionItem) obj).getModel(), getModel());
    }

    @Override
    public void setIdentifier(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public int getLayoutId() {
        return layoutResId;
    }
}

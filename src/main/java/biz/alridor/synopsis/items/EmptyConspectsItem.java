/*
 * List row that shows a single message taken from a string resource. The model is that resource
 * id, and it defaults to StringIds.synopsis_list_in_stream_empty when the item is built with no
 * argument. createViewHolder binds the view as ItemEmptyConspectsInStreamBinding inside the nested
 * EmptyConspectsHolder, and bindView hands this item to that holder, which writes the id into
 * emptyMessage.
 */
package biz.alridor.synopsis.items;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ItemEmptyConspectsInStreamBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyConspectsItem extends ListItem<Integer, EmptyConspectsItem.EmptyConspectsHolder> {
    private final int layoutRes = LayoutIds.item_empty_conspects_in_stream;

    public EmptyConspectsItem() {
        this(StringIds.synopsis_list_in_stream_empty);
    }

    public EmptyConspectsItem(int resId) {
        // The id becomes the boxed Integer model and is later passed to setText, so it must name a
        // string resource or the lookup fails when the row is bound.
        super(resId);
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(@NonNull EmptyConspectsHolder holder, @NonNull List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindView(holder, payloads);
        // This calls the holder's bind with the item itself, not bindBaseItem as the Unit-model
        // rows do, and the payloads go no further than the base class.
        holder.bind(this);
    }

    @NonNull
    @Override
    public EmptyConspectsHolder createViewHolder(@NonNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ViewDataBinding binding = DataBindingUtil.bind(v);
        Intrinsics.checkNotNull(binding);
        // The layout must bind as ItemEmptyConspectsInStreamBinding, or this cast throws
        // ClassCastException.
        return new EmptyConspectsHolder((ItemEmptyConspectsInStreamBinding) binding);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The message id is ignored here, so two items showing different messages still compare
        // equal.
        return other instanceof EmptyConspectsItem;
    }

    public static final class EmptyConspectsHolder extends BindingViewHolder<EmptyConspectsItem, ItemEmptyConspectsInStreamBinding> {

        public EmptyConspectsHolder(@NonNull ItemEmptyConspectsInStreamBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
        }

        @Override
        public void bind(@NonNull EmptyConspectsItem model) {
            Intrinsics.checkNotNullParameter(model, "model");
            super.bind(model);
            // getModel returns the Integer resource id, which unboxes to the setText(int)
            // overload, so the text view loads the string rather than showing the number.
            getBinding().emptyMessage.setText(model.getModel());
        }
    }
}

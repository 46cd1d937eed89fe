/*
 * List row that carries no data. The model is the Unit singleton and the layout is a fixed id.
 * createViewHolder binds the inflated view as an EmptyBinding and wraps it in a
 * MainEmptyDataInfoHolder, and bindView lets the base class run before it passes this item and the
 * payloads to that holder's bindBaseItem.
 */
package biz.alridor.synopsis.emptydata;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.EmptyBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MainEmptyDataInfoItem extends ListItem<Unit, MainEmptyDataInfoHolder> {
    private final int layoutRes = LayoutIds.item_main_empty_data_info;

    public MainEmptyDataInfoItem() {
        super(Unit.INSTANCE);
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(@NonNull MainEmptyDataInfoHolder holder, @NonNull List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindView(holder, payloads);
        holder.bindBaseItem(this, payloads);
    }

    @NonNull
    @Override
    public MainEmptyDataInfoHolder createViewHolder(@NonNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ViewDataBinding binding = DataBindingUtil.bind(v);
        // A null binding stops here with an exception instead of reaching the cast below.
        Intrinsics.checkNotNull(binding);
        // The layout must bind as EmptyBinding, or this cast throws ClassCastException.
        return new MainEmptyDataInfoHolder((EmptyBinding) binding);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Equality depends only on the class, so any two instances compare equal because the Unit
        // model has nothing to tell them apart.
        return other instanceof MainEmptyDataInfoItem;
    }
}

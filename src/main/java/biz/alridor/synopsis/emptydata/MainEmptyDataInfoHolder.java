/*
 * View holder for the rows that MainEmptyDataInfoItem creates. It wraps an EmptyBinding, takes a
 * Unit model and rejects a null binding, but adds no behaviour of its own.
 */
package biz.alridor.synopsis.emptydata;

import androidx.annotation.NonNull;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.EmptyBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MainEmptyDataInfoHolder extends BindingViewHolder<Unit, EmptyBinding> {
    public MainEmptyDataInfoHolder(@NonNull EmptyBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding, "binding");
    }
}

/*
 * Click hook for the act info row that flips its own expanded flag on each click of the title view
 * and reports the new value through the given function. It keeps the flag itself rather than
 * reading the clicked item's view model; the presenter seeds it from the initial vm.
 */
package biz.i20.fire_android.actinfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import biz.i20.fire_android.binding.TextPairBinding;

public final class ExpandClickListener extends ClickEventHook<ActInfoItem> {
    private final Function1<Boolean, Unit> expandListener;
    /**
     * Seeded by the constructor and changed only by toggle.
     */
    private boolean expanded;

    public ExpandClickListener(
      final boolean expanded,
      final Function1<? super Boolean, Unit> expandListener
    ) {
        Intrinsics.checkNotNullParameter(expandListener, "expandListener");
        this.expanded = expanded;
        this.expandListener = (Function1<Boolean, Unit>)expandListener;
    }

    private final void toggle() {
        // Flips first, then reports the new value; for example false becomes true and the listener
        // receives true.
        final boolean expanded = this.expanded = (!this.expanded);
        this.expandListener.invoke(expanded);
    }

    @Override
    public View onBind(final RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        final boolean isActInfoHolder = viewHolder instanceof ActInfoViewHolder;
        TextView view = null;
        final ActInfoViewHolder actInfoViewHolder = isActInfoHolder ? (ActInfoViewHolder)viewHolder : null;
        if (actInfoViewHolder != null) {
            final TextPairBinding textPairBinding = (TextPairBinding)actInfoViewHolder.getBinding();
            if (textPairBinding != null) {
                view = textPairBinding.mTitleView;
            }
        }
        // Null for holders other than ActInfoViewHolder, so no click is bound to them.
        return view;
    }

    @Override
    public void onClick(final View view, final int n, final FastAdapter<ActInfoItem> fastAdapter, final ActInfoItem actInfoItem) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(fastAdapter, "fastAdapter");
        Intrinsics.checkNotNullParameter(actInfoItem, "item");
        // Every click toggles, whatever the position or item.
        this.toggle();
    }
}

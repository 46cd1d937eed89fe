package biz.i20.alridor.loyalty.vin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.a0;
import kotlin.h0.c.l_2;

/**
 * Click hook for VIN rows that forwards the tapped item to the delete callback it was built with.
 */
public final class DeleteSocialClickHook extends f.m.a.a0.a<VinItem> {
    private final l_2<VinItem, a0> onDeleteSocialClick;

    public DeleteSocialClickHook(l_2<? super VinItem, a0> onDeleteSocialClick) {
        kotlin.h0.d.l_2.g(onDeleteSocialClick, "onDeleteSocialClick");
        this.onDeleteSocialClick = (l_2<VinItem, a0>) onDeleteSocialClick;
    }

    // Only the cancel icon of a VIN row reacts to clicks
    @Override
    public View a(RecyclerView.d0 viewHolder) {
        kotlin.h0.d.l_2.g(viewHolder, "viewHolder");
        // Any other holder type yields null, so rows of other kinds get no click binding from this
        // hook.
        VinViewHolder holder = viewHolder instanceof VinViewHolder ? (VinViewHolder) viewHolder : null;
        return holder != null ? holder.getCancelView() : null;
    }

    @Override
    public void c(View view, int position, f.m.a.b<VinItem> fastAdapter, VinItem item) {
        kotlin.h0.d.l_2.g(view, "v");
        kotlin.h0.d.l_2.g(fastAdapter, "fastAdapter");
        kotlin.h0.d.l_2.g(item, "item");
        // The position and adapter are not used; only the bound item reaches the callback.
        onDeleteSocialClick.l(item);
    }
}

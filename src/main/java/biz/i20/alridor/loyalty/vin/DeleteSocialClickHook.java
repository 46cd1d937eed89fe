/*
 * Listens for clicks on the cancel icon of VIN rows and passes the clicked VinItem to a callback
 * supplied at construction. FastAdapter calls onBind for each view holder to get the view to
 * listen on, then onClick with that row's item.
 */
package biz.i20.alridor.loyalty.vin;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteSocialClickHook extends ClickEventHook<VinItem> {
    private final Function1<VinItem, Unit> onDeleteSocialClick;

    public DeleteSocialClickHook(Function1<? super VinItem, Unit> onDeleteSocialClick) {
        Intrinsics.checkNotNullParameter(onDeleteSocialClick, "onDeleteSocialClick");
        // A null callback throws here rather than at the first click.
        this.onDeleteSocialClick = (Function1<VinItem, Unit>) onDeleteSocialClick;
    }

    // Only the cancel icon of a VIN row reacts to clicks
    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Holders of any other type yield null, so their rows get no listener.
        VinViewHolder holder = viewHolder instanceof VinViewHolder ? (VinViewHolder) viewHolder : null;
        return holder != null ? holder.getCancelView() : null;
    }

    @Override
    public void onClick(View view, int position, FastAdapter<VinItem> fastAdapter, VinItem item) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(fastAdapter, "fastAdapter");
        Intrinsics.checkNotNullParameter(item, "item");
        onDeleteSocialClick.invoke(item);
    }
}

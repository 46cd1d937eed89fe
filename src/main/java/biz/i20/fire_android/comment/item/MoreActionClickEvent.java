/*
 * Connects the comment row's close button to a callback given at construction, through a
 * FastAdapter click hook. onBind picks the button from CommentViewHolder rows, and onClick passes
 * the clicked item and view to the callback.
 */
package biz.i20.fire_android.comment.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.fire_android.adapter.BindingViewHolder;
import biz.i20.fire_android.binding.ItemDetailBaseBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Handle more action revealing on the comment.
 */
public final class MoreActionClickEvent extends com.mikepenz.fastadapter.listeners.ClickEventHook<CommentItem> {

    private final Function2<CommentItem, View, Unit> onMoreActionClick;

    public MoreActionClickEvent(Function2<? super CommentItem, ? super View, Unit> onMoreActionClick) {
        super();
        this.onMoreActionClick = (Function2<CommentItem, View, Unit>) onMoreActionClick;
    }

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        // Rows with any other holder type yield null, which leaves them without a click target.
        BindingViewHolder holder = !(viewHolder instanceof CommentViewHolder) ? null : (CommentViewHolder) viewHolder;
        if (holder != null) {
            ItemDetailBaseBinding binding = (ItemDetailBaseBinding) holder.getBinding();
            if (binding != null) {
                return binding.closeButton;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v, int position, com.mikepenz.fastadapter.FastAdapter<CommentItem> fastAdapter, CommentItem item) {
        // Only the item and the clicked view are passed on; the position and the adapter are not
        // used, and the callback's return value is ignored.
        onMoreActionClick.invoke(item, v);
    }
}

/*
 * Wraps one CommentUiModel as a list item whose rows inflate the item_comment layout and are bound
 * by a CommentViewHolder.
 */
package biz.i20.fire_android.comment.item;

import androidx.databinding.ViewDataBinding;

import biz.talretix.fire_android.LayoutIds;
import biz.i20.fire_android.adapter.BaseAdapter;
import biz.i20.fire_android.binding.ItemDetailBaseBinding;

/**
 * Represents the visual rendering of a single comment.
 */
public final class CommentItem extends BaseAdapter<CommentUiModel, CommentViewHolder> {

    private final int layoutId = LayoutIds.item_comment;

    public CommentItem(CommentUiModel userComment) {
        super(userComment);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    protected CommentViewHolder createHolder(ViewDataBinding binding) {
        // The cast assumes the item_comment layout yields an ItemDetailBaseBinding; any other
        // binding type throws ClassCastException here.
        return new CommentViewHolder((ItemDetailBaseBinding) binding);
    }
}

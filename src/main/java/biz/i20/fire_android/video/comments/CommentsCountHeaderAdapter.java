/*
 * Adapter for a single header row that shows the comment count and an only-my-comments checkbox.
 * It hands the count to BaseAdapter as its item and creates a CommentsCountHeaderHolder to render
 * it.
 */
package biz.i20.fire_android.video.comments;

import androidx.databinding.ViewDataBinding;

import biz.talretix.fire_android.LayoutIds;
import biz.i20.fire_android.binding.CommentsFooterBinding;
import biz.i20.fire_android.adapter.BaseAdapter;

public final class CommentsCountHeaderAdapter extends BaseAdapter<Integer, CommentsCountHeaderHolder> {
    /**
     * The layout inflated for this id must produce a CommentsFooterBinding, because createHolder
     * casts to that type.
     */
    private final int layoutId = LayoutIds.item_comments_count_header;

    private final boolean onlyMyComments;

    public CommentsCountHeaderAdapter(int commentsCount, boolean onlyMyComments) {
        // Boxing the count makes it the adapter's one item, which the holder later shows as text.
        super(Integer.valueOf(commentsCount));
        this.onlyMyComments = onlyMyComments;
    }

    @Override
    public void bindView(CommentsCountHeaderHolder holder, java.util.List<? extends Object> payloads) {
        // The base binding runs first, and the checkbox state is applied on top of it.
        super.bindView(holder, payloads);
        // the box shows the hub's only-mine state, also in a re-created or recycled row
        holder.getBinding().onlyMyCheckBox.setChecked(onlyMyComments);
    }

    @Override
    protected CommentsCountHeaderHolder createHolder(ViewDataBinding binding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
        // Any other binding type fails here with ClassCastException.
        return new CommentsCountHeaderHolder((CommentsFooterBinding) binding);
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }
}

/*
 * List item for one comment that carries a CommentModel, takes its stable identifier from the
 * comment's id and reports the component_comment layout as its view type. It builds a
 * CommentViewHolder over that layout's data binding and binds the model into it.
 */
package biz.i20.alridor.comments.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.InfoBlockBinding;
import biz.i20.alridor.adapter.ListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CommentItem extends ListItem<CommentModel, CommentViewHolder> {

    private final int viewType = LayoutIds.component_comment;
    private long itemId;

    public CommentItem(final CommentModel model) {
        super(model);
        // The identifier starts as the comment id and can later be replaced through setIdentifier.
        this.itemId = model.getComment().getId();
    }

    @Override
    public void bindView(final CommentViewHolder holder, final List<?> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindView(holder, payloads);
        holder.bindBaseItem(this, payloads);
    }

    @Override
    public CommentViewHolder createViewHolder(final View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // checkNotNull throws if the view has no data binding, and the cast fails if the binding
        // is not an InfoBlockBinding.
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(v);
        Intrinsics.checkNotNull(viewDataBinding);
        InfoBlockBinding infoBinding = (InfoBlockBinding) viewDataBinding;
        return new CommentViewHolder(infoBinding);
    }

    @Override
    public long getIdentifier() {
        return itemId;
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal when their models are equal, and model equality compares only the
        // comments.
        return (o instanceof CommentItem) && Intrinsics.areEqual(((CommentItem) o).getModel(), getModel());
    }

    @Override
    public void setIdentifier(final long itemId) {
        this.itemId = itemId;
    }

    @Override
    public int getType() {
        return viewType;
    }
}

/*
 * Header row for one Video. The item stores the Component and the Video. createViewHolder binds
 * the item_synopsis_info view as ContactRowBinding, gives its nameView a LinkTouchMovementMethod,
 * and wraps it together with the Component in a SynopsisHeaderViewHolder. bindView then passes
 * this item and the payloads to that holder's bindBaseItem, and two items are equal when their
 * videos share a video id.
 */
package biz.alridor.synopsis.items;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ContactRowBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.span.LinkTouchMovementMethod;
import biz.i20.alridor.synopsis.viewholder.SynopsisHeaderViewHolder;
import biz.i20.alridor.video.model.Video;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SynopsisInfoItem extends ListItem<Video, SynopsisHeaderViewHolder> {
    private final Component component;
    /**
     * This is the same Video that is passed to super as the model, and this field is the copy that
     * equals compares.
     */
    private final Video synopsis;

    private final int layoutRes = LayoutIds.item_synopsis_info;

    public SynopsisInfoItem(Component component, Video synopsis) {
        super(synopsis);
        Intrinsics.checkNotNullParameter(component, "component");
        Intrinsics.checkNotNullParameter(synopsis, "synopsis");
        this.component = component;
        this.synopsis = synopsis;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(@NonNull SynopsisHeaderViewHolder holder, @NonNull List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindView(holder, payloads);
        holder.bindBaseItem(this, payloads);
    }

    @NonNull
    @Override
    public SynopsisHeaderViewHolder createViewHolder(@NonNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ViewDataBinding binding = DataBindingUtil.bind(v);
        Intrinsics.checkNotNull(binding);
        // This null check carries a message, but a non-null binding of another class still fails
        // at the cast below.
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.bind<ContactRowBinding>(v)!!");
        ((ContactRowBinding) binding).nameView.setMovementMethod(new LinkTouchMovementMethod());
        return new SynopsisHeaderViewHolder(component, (ContactRowBinding) binding);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Only getVideoId is compared. Two different Video objects with ids 7 and 7 count as the
        // same item, while ids 7 and 8 do not.
        return other instanceof SynopsisInfoItem && synopsis.getVideoId() == ((SynopsisInfoItem) other).synopsis.getVideoId();
    }
}

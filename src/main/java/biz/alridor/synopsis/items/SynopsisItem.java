/*
 * Row that shows one Video through the item_editor_fragment layout. createViewHolder binds the
 * view as GuidelineImageBinding inside a SynopsisImageViewHolder, and bindView passes this item
 * and the payloads to that holder's bindBaseItem. getFragment and getFragmentId expose the Video
 * and its video id, and equals relies on that id alone.
 */
package biz.alridor.synopsis.items;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.GuidelineImageBinding;
import biz.i20.alridor.synopsis.viewholder.SynopsisImageViewHolder;
import biz.i20.alridor.video.model.Video;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SynopsisItem extends ListItem<Video, SynopsisImageViewHolder> {
    /**
     * This is the same object that is given to super as the model, kept here for the accessors and
     * for equality.
     */
    private final Video fragment;
    private final int layoutRes = LayoutIds.item_editor_fragment;

    public SynopsisItem(Video fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(@NonNull SynopsisImageViewHolder holder, @NonNull List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindView(holder, payloads);
        holder.bindBaseItem(this, payloads);
    }

    public final Video getFragment() {
        return fragment;
    }

    public final int getFragmentId() {
        // The id is read from the Video on each call rather than stored in the item.
        return fragment.getVideoId();
    }

    @NonNull
    @Override
    public SynopsisImageViewHolder createViewHolder(@NonNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ViewDataBinding binding = DataBindingUtil.bind(v);
        Intrinsics.checkNotNull(binding);
        // The layout must bind as GuidelineImageBinding, or this cast throws ClassCastException.
        return new SynopsisImageViewHolder((GuidelineImageBinding) binding);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Two items are equal when their video ids match, whatever else differs between their
        // Video objects. For example, two items that both have id 3 are equal.
        return other instanceof SynopsisItem
                && getFragmentId() == ((SynopsisItem) other).getFragmentId();
    }
}

/*
 * Row for one Video with a preview, on the item_synopsis layout, and the item type that
 * SynopsisClickHandler listens on. createViewHolder returns a SynopsisPreviewHolder over
 * ItemSynopsisBinding with the stored Component, and bindView forwards this item and the payloads
 * to its bindBaseItem. The item's identifier starts as the video id and can be replaced through
 * setIdentifier, while equality keeps using the video id.
 */
package biz.alridor.synopsis.items;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ItemSynopsisBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.synopsis.viewholder.BaseSynopsisViewHolder;
import biz.i20.alridor.video.model.Video;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The holder type is declared as the base class, but createViewHolder returns a
 * SynopsisPreviewHolder, which is the type SynopsisClickHandler checks for before it attaches to
 * the icon.
 */
public final class SynopsisWithPreviewItem extends ListItem<Video, BaseSynopsisViewHolder<ItemSynopsisBinding>> implements SynopsisProvider {
    private final Component component;
    private final Video fragment;
    /**
     * Starts as the video id. After setIdentifier changes it, getIdentifier and getFragmentId can
     * differ.
     */
    private long stableId;

    private final int layoutRes = LayoutIds.item_synopsis;

    public SynopsisWithPreviewItem(Component component, Video fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(component, "component");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.component = component;
        this.fragment = fragment;

        // The int video id widens to long, so video id 42 gives identifier 42L.
        stableId = getFragmentId();
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(@NonNull BaseSynopsisViewHolder<ItemSynopsisBinding> holder,
                         @NonNull List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindView(holder, payloads);
        holder.bindBaseItem(this, payloads);
    }

    public final Video getFragment() {
        return fragment;
    }

    public final int getFragmentId() {
        return fragment.getVideoId();
    }

    @NonNull
    @Override
    public BaseSynopsisViewHolder<ItemSynopsisBinding> createViewHolder(@NonNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ViewDataBinding binding = DataBindingUtil.bind(v);
        Intrinsics.checkNotNull(binding);
        // The layout must bind as ItemSynopsisBinding, or this cast throws ClassCastException.
        return new SynopsisPreviewHolder(component, (ItemSynopsisBinding) binding);
    }

    @Override
    public long getIdentifier() {
        return stableId;
    }

    @Override
    public void setIdentifier(long id) {
        // Replaces only the identifier; the Video and the result of equals stay the same.
        stableId = id;
    }

    @Override
    public Video getSynopsis() {
        return fragment;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Compares video ids, not identifiers, so two items with the same id are equal even after
        // one of them has been given a different identifier.
        return other instanceof SynopsisWithPreviewItem
                && getFragmentId() == ((SynopsisWithPreviewItem) other).getFragmentId();
    }
}

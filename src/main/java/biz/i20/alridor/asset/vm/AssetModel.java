/*
 * Wraps an AssetVm as a list item whose identifier is the asset image id and whose layout is the
 * channel input attach component. createViewHolder binds the inflated view through data binding
 * and builds an AssetViewHolder. bindView runs the base binding, then hands this item and the
 * payloads to the holder. Two items are equal when their view models describe the same asset by
 * status, URI and image id.
 */
package biz.i20.alridor.asset.vm;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ComponentChannelInputAttachBinding;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.data.database.content.media.ImageContent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AssetModel extends ListItem<AssetVm, AssetViewHolder> {
    private long channelId;
    private final int layoutRes;

    public AssetModel(AssetVm model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
        ImageContent asset = model.getAssetProcess().getAssetImage();
        // With no image the id falls back to 0, so several image-less items share identifier 0.
        this.channelId = asset != null ? asset.getId() : 0L;
        this.layoutRes = LayoutIds.component_channel_input_attach;
    }

    @Override
    public long getIdentifier() {
        return channelId;
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores channelId and delegates to isSameAsset, so an item whose status or URI
        // has changed is not equal to its earlier copy.
        return o instanceof AssetModel
                &&  getModel().isSameAsset(((AssetModel) o).getModel());
    }

    @Override
    public void setIdentifier(long channelId) {
        this.channelId = channelId;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(AssetViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindView(holder, payloads);
        holder.bindBaseItem(this, payloads);
    }

    @Override
    public AssetViewHolder createViewHolder(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The view must have been inflated through data binding with ComponentChannelInputAttachBinding. Otherwise
        // the null check or the cast fails.
        ViewDataBinding vdb = DataBindingUtil.bind(v);
        Intrinsics.checkNotNull(vdb);
        ComponentChannelInputAttachBinding vvb = (ComponentChannelInputAttachBinding) vdb;
        return new AssetViewHolder(vvb);
    }
}

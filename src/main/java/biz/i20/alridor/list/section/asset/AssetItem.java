/*
 * List item that wraps one media asset model and draws it into a fixed asset row layout; the model
 * itself fills the row's views, so this item only hands over the holder's item view.
 */
package biz.i20.alridor.list.section.asset;

import android.view.View;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.alert.asset.AssetItemModel;
import biz.i20.data.database.content.media.MediaItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * List item showing a media asset
 */
public final class AssetItem extends ListItem<AssetItemModel<? extends MediaItem<?>>, AssetViewHolder> {
    @NotNull
    @Override
    public AssetViewHolder getViewHolder(@NotNull View v) {
        return new AssetViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    // set data to holder
    @Override
    public void bindView(@NotNull AssetViewHolder holder, @NotNull List<? extends Object> payloads) {
        super.bindView(holder, payloads);
        AssetItemModel asset = (AssetItemModel) this.getModel();
        View view = holder.itemView;
        // Rendering is handed to the model, so each asset kind decides how its row looks within
        // the shared layout.
        asset.bind(view);
    }

    public AssetItem(@NotNull AssetItemModel<? extends MediaItem<?>> asset) {
        super(asset);
        this.layoutRes = LayoutIds.item_asset_media;
    }

    private final int layoutRes;
}

/*
 * Click handler for rows in the asset list. It attaches only to AssetViewHolder rows. When a
 * tapped item's model is a DocumentAsset, it wraps the document's media as an AssetMediaItem and
 * shows it through the activity given at construction.
 */
package biz.i20.alridor.assetlist;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.alert.asset.AssetItemModel;
import biz.i20.alridor.alert.asset.DocumentAsset;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.media.AssetMediaItem;
import biz.i20.alridor.list.section.asset.AssetItem;
import biz.i20.alridor.list.section.asset.AssetViewHolder;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

public final class AssetClickHook extends ClickEventHook<AssetItem> {

    public AssetClickHook(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        // A null result tells FastAdapter not to set a click listener, so rows held by any other
        // holder type get no click handling.
        AssetViewHolder h = viewHolder instanceof AssetViewHolder ? (AssetViewHolder) viewHolder : null;
        return h != null ? h.itemView : null;
    }

    private final AppCompatActivity activity;

    @Override
    public void onClick(View v, int position, FastAdapter<AssetItem> fastAdapter, AssetItem item) {
        AssetItemModel<?> asset = item.getModel();
        // Other asset models fall through, so tapping them does nothing.
        if (asset instanceof DocumentAsset) {
            FavoritesKt.showFavoritesInActivity(AssetMediaItem.FACTORY.forDocument(((DocumentAsset) asset).getMedia()), this.activity);
        }
    }
}

/*
 * Shows one entity as a list row. The constructor wraps the entity once, bindData passes the row
 * view to the presenter, and a tap plays the presenter's media through ContentMediaKt with the
 * current activity.
 */
package biz.i20.alridor.assetmedia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.alert.asset.VideoAsset;
import biz.i20.alridor.util.ContentMediaKt;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.content.media.VideoContent;

/**
 * List row that wraps its entity as VideoContent and shows it through VideoAsset, with the
 * same layout as the other asset rows.
 */
public final class DocumentAssetItem extends BaseListItem {
    private final VideoAsset presenter;

    public DocumentAssetItem(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        // Built once, when the row is created. Later binds reuse this wrapper and do not read the
        // entity again.
        VideoContent entity = new VideoContent(getEntity());
        presenter = new VideoAsset(entity);
    }

    @Override
    public void bindData(Context context, CardViewHolder holder, Bundle payloads, boolean isSelected) {
        super.bindData(context, holder, payloads, isSelected);
        presenter.bind(holder.itemView);
    }

    @Override
    public View inflateView(Context ctx, ViewGroup container) {
        return LayoutInflater.from(ctx).inflate(LayoutIds.item_asset_media, container, false);
    }

    @Override
    public void onItemClick() {
        // Plays the media the presenter holds, so it is the same content that was bound to the
        // row.
        ContentMediaKt.playContent(presenter.getMedia(), getCurrentActivity());
    }
}

/*
 * Wraps the entity once in the constructor and keeps the GalleryAsset presenter for the row's
 * lifetime. bindData hands the row view to that presenter after the base binding. A tap builds a
 * navigation action from the presenter's media entity and path.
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
import biz.i20.alridor.alert.asset.GalleryAsset;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.gallery.MediaGallery;

/**
 * List row for a media gallery entity, bound through GalleryAsset; a tap opens the gallery.
 */
public final class MediaAssetItem extends BaseListItem {

    private final GalleryAsset presenter;

    public MediaAssetItem(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        MediaGallery entity = new MediaGallery(getEntity());
        // The presenter owns the wrapped gallery. Both binding and the click action read from it.
        presenter = new GalleryAsset(entity);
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
        // The path is passed as a string. It goes to the entity template action together with the
        // literal "content".
        executeAction(NavigationActions.instance.entityTemplateAction(presenter.getMedia().getEntity(), presenter.getPath().toString(), "content"));
    }
}

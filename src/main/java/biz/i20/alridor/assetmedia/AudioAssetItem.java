/*
 * Builds a list row for an audio entity and gives it a playlist made of the audio entries of the
 * collection that holds it. The constructor reads the parent's collection once and hands the row's
 * audio and the playlist to an AudioAsset presenter. bindData hands the row view to that
 * presenter. A tap opens the audio list with the stored playlist and this row's media id.
 */
package biz.i20.alridor.assetmedia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.alert.asset.AudioAsset;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.content.media.AudioContent;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AudioAssetItem extends BaseListItem {

    private final AudioAsset presenter;

    public AudioAssetItem(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        AudioContent audio = new AudioContent(getEntity());

        List<AudioContent> files;
        EntityCollection entityCollection;
        // A playlist is built only when the parent is a CollectionFlowComponent whose model flow
        // is not null. Every other case, including a null entity iterable, gets an empty list.
        if (parent != null && (parent instanceof CollectionFlowComponent) && (entityCollection = ((CollectionFlowComponent) parent).getModelFlow()) != null) {
            Iterable<EntityWrapper> entities = entityCollection.getEntities();
            if (entities != null) {
                // Only the audio entries of the enclosing collection form the playlist
                List<EntityWrapper> assetMedias = new ArrayList<>();
                for (EntityWrapper entity : entities) {
                    // An entity counts when it has either of the two types. Every other entity in
                    // the collection is skipped, so the playlist may be shorter than the
                    // collection.
                    if (entity.isType("assetAudio") || entity.isType("audio")) {
                        assetMedias.add(entity);
                    }
                }
                // Sized to the filtered count, so no resizing happens while the entries are
                // wrapped.
                files = new ArrayList<>(assetMedias.size());
                for (EntityWrapper assetMedia : assetMedias) {
                    files.add(new AudioContent(assetMedia));
                }
            } else {
                files = CollectionsKt.emptyList();
            }
        } else {
            files = CollectionsKt.emptyList();
        }

        // The presenter keeps the row's own audio apart from the playlist. The playlist can be
        // empty even though the row itself has audio.
        presenter = new AudioAsset(audio, files);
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
        // Sends the whole playlist built in the constructor together with the id of this row's
        // media, not only the tapped item.
        getCurrentActivity().showAudioList(presenter.getPlaylist(), presenter.getMedia().getId());
    }
}

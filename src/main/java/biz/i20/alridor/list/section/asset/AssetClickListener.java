/*
 * Click hook for media asset rows: it attaches only to AssetViewHolder rows and, on a click, opens
 * the clicked asset according to its kind. Galleries and documents become an action shown through
 * the favorites screen, videos start playback, and audio opens an audio list built from every
 * audio entity the media adapter holds. The activity passed in is the context for all of these,
 * and it must be a ScreenActivity for the audio case to show anything.
 */
package biz.i20.alridor.list.section.asset;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.alert.asset.AssetItemModel;
import biz.i20.alridor.alert.asset.AudioAsset;
import biz.i20.alridor.alert.asset.DocumentAsset;
import biz.i20.alridor.alert.asset.GalleryAsset;
import biz.i20.alridor.alert.asset.VideoAsset;
import biz.i20.alridor.media.AssetMediaItem;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.ContentMediaKt;
import biz.i20.data.database.content.media.AudioContent;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Click listener on asset item
 */
public final class AssetClickListener extends ClickEventHook<AssetItem> {

    // activity to start all activities
    @NotNull
    private final AppCompatActivity activity;

    // mediaModule from which all the medias will be fetched
    @NotNull
    private final MediaListAdapter mediaModule;

    @Nullable
    @Override
    public View onBind(@NotNull RecyclerView.ViewHolder viewHolder) {

        // Any other holder type yields null, so no click listener is attached to that row.
        RecyclerView.ViewHolder holder;
        if ((viewHolder instanceof AssetViewHolder))
            holder = viewHolder;
        else {
            holder = null;
        }

        AssetViewHolder assetHolder = (AssetViewHolder) holder;
        View view = assetHolder != null ? assetHolder.itemView : null;

        return view;
    }

    @Override
    public void onClick(@NotNull View v, int position, @NotNull FastAdapter<AssetItem> fastAdapter, @NotNull AssetItem item) {

        AssetItemModel asset = (AssetItemModel) item.getModel();
        ActionViewModel action;
        if (asset instanceof GalleryAsset) {
            String path = asset.getPath().toString();
            action = NavigationActions.instance.entityTemplateAction(((GalleryAsset) asset).getMedia().getEntity(), path, "content");
        } else if (asset instanceof AudioAsset) {
            // Both the asset and plain audio type names count, so the list covers every audio
            // entity, not just the clicked one.
            List audioTypes = CollectionsKt.listOf(new String[]{"assetAudio", "audio"});

            // requireData() supplies the adapter's current entities; for example, types [audio,
            // video, assetAudio] give two AudioContent entries in that order.
            Iterable entityWrappers = mediaModule.requireData();
            Collection filtered = new ArrayList();

            for (Object element : entityWrappers) {
                Object entity = element;
                if (audioTypes.contains(((EntityWrapper) entity).getType()))
                    filtered.add(entity);
            }


            Iterable entities = (List) filtered;
            Collection audios = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));


            for (Object entity : entities) {
                audios.add(new AudioContent((EntityWrapper) entity));
            }

            AppCompatActivity remoteContext = this.activity;
            // A plain AppCompatActivity gives null here, and the audio click then does nothing.
            ScreenActivity remoteContext2 = (ScreenActivity) (remoteContext instanceof ScreenActivity ? remoteContext : null);

            if (remoteContext2 != null) {
                // The clicked media id tells the audio list which entry was chosen.
                remoteContext2.showAudioList((List) audios, ((AudioAsset) asset).getMedia().getId());
            }

            // Returns early so the audio case skips the favorites call below.
            return;
        } else if (asset instanceof DocumentAsset) {
            action = AssetMediaItem.FACTORY.forDocument(((DocumentAsset) asset).getMedia());
        } else {
            // Video playback and any other asset kind also return before the favorites call, since
            // neither sets an action.
            if (asset instanceof VideoAsset) {
                ContentMediaKt.playContent(((VideoAsset) asset).getMedia(), this.activity);
            }
            return;
        }
        // Only the gallery and document branches reach this call, and both of them set action.
        FavoritesKt.showFavoritesInActivity(action, this.activity);

    }

    public AssetClickListener(@NotNull AppCompatActivity activity, @NotNull MediaListAdapter mediasPartModule) {
        super();


        this.activity = activity;
        this.mediaModule = mediasPartModule;
    }
}

package biz.i20.alridor.views.media.factory

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.alert.asset.AssetItemModel
import biz.i20.alridor.alert.asset.AudioAsset
import biz.i20.alridor.alert.asset.DocumentAsset
import biz.i20.alridor.alert.asset.GalleryAsset
import biz.i20.alridor.alert.asset.VideoAsset
import biz.i20.alridor.component.Component
import biz.i20.alridor.media.AssetMediaItem
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.alridor.util.ContentMediaKt
import biz.i20.data.database.content.media.AudioContent
import biz.i20.data.database.content.media.DocumentContent
import biz.i20.data.database.content.media.VideoContent
import biz.i20.data.database.gallery.MediaGallery

/**
 * The rows of an entity's media preview: one item_asset_media row a media item, which plays,
 * opens or shows its media when tapped, as the rows of the media list do.
 */
object MediaViewFactory {

    private fun createRow(asset: AssetItemModel<*>, inf: LayoutInflater, parent: ViewGroup, onClick: (View) -> Unit): View {
        val view = inf.inflate(LayoutIds.item_asset_media, parent, false)
        asset.bind(view)
        view.setOnClickListener(onClick)
        return view
    }

    /** Tapping starts the player on this track, with every audio of the page as the playlist. */
    fun createAudioView(item: AudioContent, audios: List<AudioContent>, inf: LayoutInflater, parent: ViewGroup): View =
        createRow(AudioAsset(item, audios), inf, parent) { (it.context as? ScreenActivity)?.showAudioList(audios, item.id) }

    fun createVideoView(item: VideoContent, inf: LayoutInflater, parent: ViewGroup): View =
        createRow(VideoAsset(item), inf, parent) { v -> (v.context as? Activity)?.let { ContentMediaKt.playContent(item, it) } }

    fun createDocumentView(component: Component, item: DocumentContent, inf: LayoutInflater, parent: ViewGroup): View =
        createRow(DocumentAsset(item), inf, parent) { component.executeAction(AssetMediaItem.FACTORY.forDocument(item)) }

    fun createGalleryView(component: Component, item: MediaGallery, inf: LayoutInflater, parent: ViewGroup): View {
        val asset = GalleryAsset(item)
        return createRow(asset, inf, parent) {
            component.executeAction(NavigationActions.instance.entityTemplateAction(item.entity, asset.path.toString(), "content"))
        }
    }
}

package biz.i20.alridor.alert.asset

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import biz.alridor.ids.DrawableIds
import biz.alridor.ids.ViewIds
import biz.i20.data.database.content.media.AudioContent
import biz.i20.data.database.content.media.DocumentContent
import biz.i20.data.database.content.media.MediaItem
import biz.i20.data.database.content.media.VideoContent
import biz.i20.data.database.gallery.MediaGallery

/**
 * One media attachment of an entity as a row: an icon for its kind and its name.
 */
abstract class AssetItemModel<M : MediaItem<*>>(val media: M) {

    protected abstract val iconRes: Int

    /** The row's title, and the name of the screen a gallery opens. */
    open val path: CharSequence
        get() = media.name ?: ""

    /** Binds the icon and title views of item_asset_media. */
    fun bind(view: View) {
        view.findViewById<ImageView>(ViewIds.icon)?.setImageResource(iconRes)
        view.findViewById<TextView>(ViewIds.title)?.text = path
    }
}

/** An audio track; the playlist is every audio of the same list, so playback can go on. */
class AudioAsset(media: AudioContent, val playlist: List<AudioContent>) : AssetItemModel<AudioContent>(media) {
    override val iconRes: Int get() = DrawableIds.headset_menu
}

class VideoAsset(media: VideoContent) : AssetItemModel<VideoContent>(media) {
    override val iconRes: Int get() = DrawableIds.video_menu
}

/** A document; title replaces the document's own name when given. */
class DocumentAsset(media: DocumentContent, private val title: String? = null) : AssetItemModel<DocumentContent>(media) {
    override val iconRes: Int get() = DrawableIds.file_menu
    override val path: CharSequence get() = title ?: super.path
}

class GalleryAsset(media: MediaGallery) : AssetItemModel<MediaGallery>(media) {
    override val iconRes: Int get() = DrawableIds.library_menu
}

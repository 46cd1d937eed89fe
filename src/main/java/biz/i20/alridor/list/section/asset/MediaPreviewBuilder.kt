/*
 * Builds a page of media preview views from database items of chosen types. The items are fetched
 * once at construction, and the page shows only if any exist. When the view is created and audio
 * autoplay is allowed for this database, the audio items go to the current activity's audio list.
 * Item views come from converting the items to media items, sorting them by type order and asking
 * the media view factory for a view of each kind.
 */
package biz.i20.alridor.list.section.asset

import android.content.Context
import android.view.View
import android.view.ViewGroup
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.listpage.ListPage
import biz.i20.alridor.permission.PermissionChecker
import biz.i20.alridor.views.media.factory.MediaViewFactory
import biz.i20.data.database.content.media.AudioContent
import biz.i20.data.database.content.media.DocumentContent
import biz.i20.data.database.content.media.MediaItem
import biz.i20.data.database.content.media.VideoContent
import biz.i20.data.database.gallery.MediaGallery

class MediaPreviewBuilder @JvmOverloads constructor(
    parent: ViewComponentBase,
    mediaTypes: List<String> = listOf("audio", "video", "assetGallery"),
) :
    ListPage(parent) {

    companion object Factory {
        private val allMediaTypes = listOf(
            "audio",
            "assetAudio",
            "video",
            "assetVideo",
            "document",
            "assetGallery",
            "assetImage",
            "image",
        )

        /**
         * The factory passes every known type, whereas the constructor default covers only audio,
         * video and asset galleries.
         */
        fun create(parent: ViewComponentBase) = MediaPreviewBuilder(parent, mediaTypes)

        val mediaTypes: List<String>
            get() = allMediaTypes
    }

    private val entities = database.getItemsOfTypes(*mediaTypes.toTypedArray())

    override fun shouldShow() = entities.isNotEmpty()

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        if (PermissionChecker.INSTANCE.canUseFunctionFor(database, "enableAudioAutoPlay")) {
            val s =
                entities.mapNotNull { MediaItem.create(it) }.filterIsInstance<AudioContent>()
            component.currentActivity.showAudioList(s)
        }
    }

    override fun createItems(ctx: Context, parent: ViewGroup): List<View> {
        val inf = ctx.inflaterFrom()
        val list = entities.mapNotNull { MediaItem.create(it) }
        val sortedList = list.sortedWith(
            MediaTypeComparator()
        )
        // Each audio view receives the whole sorted audio list along with its own item.
        val listAudios = sortedList.filterIsInstance<AudioContent>()
        return sortedList.mapNotNull {
            // Items of any other kind map to null and are dropped.
            when (it) {
                is AudioContent -> MediaViewFactory.createAudioView(it, listAudios, inf, parent)
                is VideoContent -> MediaViewFactory.createVideoView(it, inf, parent)
                is DocumentContent -> MediaViewFactory.createDocumentView(
                    component,
                    it,
                    inf,
                    parent
                )

                is MediaGallery -> MediaViewFactory.createGalleryView(component, it, inf, parent)
                else -> null
            }
        }
    }

    private class MediaTypeComparator : Comparator<MediaItem<*>> {
        override fun compare(o1: MediaItem<*>, o2: MediaItem<*>): Int {
            // Orders items by their type's position in the companion's full type list. For
            // example, audio (0) against video (2) gives -2, so audio comes first. A type missing
            // from the list gets -1 and sorts before all listed ones. sortedWith is stable, so
            // items of equal type keep their fetched order.
            return mediaTypes.indexOf(o1.type) - mediaTypes.indexOf(o2.type)
        }
    }
}

/*
 * Displays an entity's media children as a list section. Callers bind a parent entity with type
 * names, and the companion filter keeps only the children of those types as the section's data.
 * The view holder wraps a recycler view, an item adapter and a click listener that receives this
 * adapter. Each data update refreshes the view holder's items and may pass the audio entries to
 * the screen's audio list.
 */
package biz.i20.alridor.list.section.asset

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import biz.i20.alridor.list.section.BaseListSection
import biz.i20.alridor.list.section.ListContainer
import biz.i20.alridor.permission.PermissionChecker
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.data.database.content.media.AudioContent
import biz.i20.data.database.content.media.MediaItem
import biz.i20.data.database.wrapper.EntityWrapper
import com.mikepenz.fastadapter.adapters.ItemAdapter

class MediaListAdapter(private val activity: AppCompatActivity) : BaseListSection<List<EntityWrapper>, MediaListSection>() {

    companion object EntityFilter {

        private val defaultMediaTypes = listOf(
            "audio",
            "video",
            "assetGallery"
        )

        /**
         * Every known type name, returned by mediaTypes().
         */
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

        fun filter(
            entity: EntityWrapper,
            mediaTypes: List<String>,
        ): List<EntityWrapper> {
            // Spreads the names into the vararg lookup; an empty list passes no types.
            return entity.getItemsOfTypes(*mediaTypes.toTypedArray())
        }

        fun mediaTypes(): List<String> {
            return allMediaTypes
        }
    }

    override fun createViewHolder(ctx: Context, parent: ViewGroup?): MediaListSection {
        val rv = ListContainer.Factory.createRecyclerViewWithDefaults(ListContainer.factory, ctx, null, null, 6, null)
        return MediaListSection(
            rv,
            ItemAdapter(),
            listOf(
                AssetClickListener(activity, this)
            )
        )
    }

    /**
     * The section counts as displayable only when at least one filtered item is present.
     */
    override fun isDisplayable(data: List<EntityWrapper>) = data.isNotEmpty()

    fun bindEntity(parentEntity: EntityWrapper, mediaTypes: List<String>) {
        bind(filter(parentEntity, mediaTypes))
    }

    fun bindEntityTypes(parentEntity: EntityWrapper, vararg mediaTypes: String) {
        bindEntity(parentEntity, mediaTypes.toList())
    }

    override fun setData(data: List<EntityWrapper>) {
        super.setData(data)
        (viewHolder as MediaListSection?)?.setMediaItems(data)
        // Gated on a global function flag rather than on the bound entity; if the activity is not
        // a ScreenActivity, the audio list is built but not shown.
        if (PermissionChecker.INSTANCE.canUseGlobalFunction("enableAudioAutoPlay")) {
            // mapNotNull drops wrappers for which MediaItem.create returns null, and then only
            // AudioContent items remain.
            val audios = data.mapNotNull {
                MediaItem.create(
                    it
                )
            }.filterIsInstance<AudioContent>()
            (activity as? ScreenActivity)?.showAudioList(audios)
        }
    }
}

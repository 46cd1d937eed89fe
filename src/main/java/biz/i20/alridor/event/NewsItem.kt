/*
 * Builds the news payload sent after editing a news item from two NewsWorkshopVm snapshots, the
 * one before editing and the one after. create compares the two field by field and leaves a field
 * null when it did not change, so the payload carries only the edits plus the current publication
 * status. Images go through mapImage, which tells apart an added, replaced, removed or untouched
 * picture.
 */
package biz.i20.alridor.event

import android.content.Context
import android.net.Uri
import app.calendar.events.AppUtils
import biz.i20.alridor.attach.Attach
import biz.i20.alridor.news.attach.NewsWorkshopVm
import com.google.gson.annotations.SerializedName

class NewsItem(
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("body")
    private val info: String? = null,
    @SerializedName("format")
    private val format: String? = null,
    @SerializedName("publicationDate")
    private val publicationDateSeconds: Long? = null,
    @SerializedName("publicationStatus")
    private val status: String? = null,
    @SerializedName("image")
    private val image: Attach? = null,
    @SerializedName("imagePreview")
    private val imagePreview: Attach? = null
) {
    companion object Factory {

        // Added or replaced image is uploaded, removed image is sent as empty, unchanged image is omitted.
        private fun mapImage(ctx: Context, oldImage: Uri?, image: Uri?): Attach? {
            // Example: an old uri with an equal new uri sets all three flags false and returns
            // null, and old null with new null also returns null.
            val added = oldImage == null && image != null
            val changed = oldImage != null && image != null && oldImage != image
            val removed = oldImage != null && image == null
            return if (added || changed) {
                // The !! cannot fail here because both added and changed require image to be
                // non-null.
                Attach.FACTORY.fromUri(ctx, image!!)
            } else if (removed) {
                Attach.FACTORY.empty()
            } else {
                null
            }
        }

        fun create(
            ctx: Context,
            initial: NewsWorkshopVm,
            final: NewsWorkshopVm
        ): NewsItem {
            val name: String? = AppUtils.changedValue(
                initial,
                final,
                NewsWorkshopVm::title
            )

            val body: String? = AppUtils.changedValue(
                initial,
                final,
                NewsWorkshopVm::message
            )

            // Status is always taken from the final snapshot, even when unchanged, unlike name and
            // body.
            val publicationStatus: String? = final.status.machineName

            // The date is sent only when it changed and the item is not published immediately;
            // choosing publish-now sends null, so no scheduled date goes out.
            val publicationDate: Long? = if (
                initial.publishDateTime == final.publishDateTime || final.isPublishNow
            ) null else final.publishDateTime

            val image: Attach? = mapImage(ctx, initial.attachPhoto, final.attachPhoto)
            val imagePreview: Attach? = mapImage(ctx, initial.attachPreview, final.attachPreview)

            return NewsItem(
                name = name,
                info = body,
                status = publicationStatus,
                publicationDateSeconds = publicationDate,
                image = image,
                imagePreview = imagePreview
            )
        }
    }

}

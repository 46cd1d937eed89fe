/*
 * Turns an event's linked "term" and "track" entities into tag views inside a FlexboxLayout.
 * createTermsData splits the terms by whether their "image" id resolves to an image entity in
 * RealmEntityStore. bindTermsAndTracks then clears the layout and adds either an image and label
 * for a lone term that has an image, or all term images followed by text tags. Text tags get a
 * background span from the entity's "colorHEX". Their text color is dark or white, chosen by the
 * brightness of that background.
 */
package biz.i20.alridor.listitem

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat

import biz.alridor.ids.ColorIds
import biz.alridor.ids.DimenRes
import biz.alridor.ids.StyleIds
import biz.i20.alridor.util.ViewColors
import biz.i20.alridor.util.ViewHelper
import biz.i20.alridor.util.loadDrawableImage
import biz.i20.data.database.wrapper.EntityWrapper

import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout

import app.access.RealmEntityStore
import app.ui.text.dpToPx
import app.ui.text.pxToDp
import app.ui.text.setTextOrGone

object TermsAndTracksBinder {
    /**
     * termsWithImages pairs each term with its resolved image entity; terms and tracks keep the
     * unsplit lists for counting.
     */
    class TermsData(
        val tracks: List<EntityWrapper>,
        val terms: List<EntityWrapper>,
        val termsWithoutImages: List<EntityWrapper>,
        val termsWithImages: List<Pair<EntityWrapper, EntityWrapper>>
    )

    private fun createTagImage(context: Context): ImageView {
        val size =
            context.resources.getDimensionPixelSize(DimenRes.component_list_event_tag_image_size)

        val params = ViewGroup.MarginLayoutParams(size, size)
        val color = ContextCompat.getColorStateList(context, ColorIds.event_header_img_tag_color)
        val image = AppCompatImageView(context)
        image.layoutParams = params
        /**
         * The tint is set on the view, so it also applies to the drawable Glide loads into it
         * later.
         */
        ImageViewCompat.setImageTintList(image, color)
        return image
    }

    private fun createEntityTagImage(context: Context, image: EntityWrapper): ImageView {
        val view = createTagImage(context)
        val glide = Glide.with(context)
        // Glide loads asynchronously, so the returned view may still be empty when it is added to
        // the layout.
        glide.loadDrawableImage(image).into(view)
        return view
    }

    /** @return Pair<Text, BgColor> */
    private fun createTextAndColor(item: EntityWrapper): Pair<CharSequence, Int> {
        val txt = item.getString("name")
        val color = item.getString("colorHEX")
        // A missing or empty "colorHEX" gives plain text with a white background value;
        // Color.parseColor throws IllegalArgumentException on a string it can't parse.
        return if (color.isNullOrEmpty())
            txt to Color.WHITE
        else
            highlightText(" $txt ", Color.parseColor(color))
    }

    private fun createTagTextForEntity(context: Context, track: EntityWrapper): TextView {
        return createTagText(context, createTextAndColor(track))
    }

    /**
     * This method will categorize the terms and tracks linked to an event
     */
    fun createTermsData(item: EntityWrapper): TermsData {
        val tracks = item.getItemsOfType("track")
        val terms = item.getItemsOfType("term")
        val termsWithImage = terms.map {
            val map = it
            // Each term is paired with its "image" id before any lookup, so one batch query can
            // serve all terms.
            it to map.getInt("image")
        }
        // Only positive ids are queried; 0 or negative means the term has no image.
        val termsImageIds = termsWithImage.map { it.second }.filter { it > 0 }
        val images = RealmEntityStore.getInstance().findEntities("image", termsImageIds, emptyList())
        val termsWithImageEntries = termsWithImage.map { itm ->
            itm.first to images.firstOrNull { it.entityId == itm.second }
        }
        // groupBy omits a key that has no entries, hence the emptyList fallbacks below; the !!
        // holds because the true group only contains non-null images.
        val termsAndImages = termsWithImageEntries.groupBy { it.second != null }
        return TermsData(
            tracks = tracks,
            terms = terms,
            termsWithoutImages = termsAndImages[false]?.map { it.first } ?: emptyList(),
            termsWithImages = termsAndImages[true]?.map { it.first to it.second!! } ?: emptyList()
        )
    }

    fun createTagText(ctx: Context, tagTextAndBgColor: Pair<CharSequence, Int>): TextView {
        val text = tagTextAndBgColor.first
        val bgColor = tagTextAndBgColor.second

        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val textView = ViewHelper.createTextView(ctx)
        textView.setTextOrGone(text)
        TextViewCompat.setTextAppearance(textView, StyleIds.EventHeaderTextTag)
        textView.layoutParams = params
        textView.setPadding(dpToPx(2), 0, 0, dpToPx(2))
        // Weighted channel sum with weights 0.299, 0.587 and 0.114: white gives 255 > 186, so dark
        // text; pure red gives about 76, so white text. The alpha channel does not count.
        textView.setTextColor(
            ContextCompat.getColor(ctx,
                if ((Color.red(bgColor) * 0.299 + Color.green(bgColor) * 0.587 + Color.blue(bgColor) * 0.114) > 186)
                    ColorIds.text_dark_primary
                else android.R.color.white)
        )
        return textView
    }

    /** @return Pair<text, bgColor> */
    fun highlightText(text: String, bgColor: Int): Pair<CharSequence, Int> {
        // The alpha-adjusted color replaces the parameter, so the span and the returned color,
        // which createTagText uses for contrast, are the same value.
        val bgColor = ViewColors.withAlpha(bgColor, 0.7f)
        val highlightSpan = BackgroundColorSpan(bgColor)
        val str = SpannableString(text)
        str.setSpan(highlightSpan, 0, text.length, 0)
        return str to bgColor
    }

    fun bindTermsAndTracks(tags: TermsData, termsAndTracks: FlexboxLayout) {
        // Clearing first keeps tags from piling up when the same layout is bound again.
        termsAndTracks.removeAllViews();
        val context = termsAndTracks.context
        val tracks = tags.tracks
        val terms = tags.terms
        val termsWithImage = tags.termsWithImages
        val termsWithoutImage = tags.termsWithoutImages
        val children = mutableListOf<View>()

        // This case only holds when the single tag is a term with an image: it shows that image
        // plus its name. A single imageless term or track falls to the else branch.
        if ((tracks.size + terms.size) == 1 && termsWithImage.isNotEmpty()) {
            val firstTermWithImage = termsWithImage[0]
            children.add(
                createEntityTagImage(
                    context,
                    firstTermWithImage.second
                )
            )
            children.add(
                createTagTextForEntity(
                    context,
                    firstTermWithImage.first
                )
            )
        } else {
            // In this branch terms with images are shown only as images, without a name label.
            val termsWithImageList = termsWithImage.map {
                createEntityTagImage(context, it.second)
            }

            // Order is term images, then imageless terms, then tracks.
            val termsAndTracksWithoutImage = termsWithoutImage + tracks
            val termsAndTracksWithoutImageList = termsAndTracksWithoutImage.map { term ->
                createTagTextForEntity(
                    context,
                    term
                )
            }

            children.addAll(termsWithImageList + termsAndTracksWithoutImageList)
        }

        // The 8dp gap below the tags appears only when there are tags; the cast throws if the
        // layout's params are not MarginLayoutParams.
        val bottomMargin = if (children.isNotEmpty()) dpToPx(8) else 0
        (termsAndTracks.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin

        children.forEach {
            termsAndTracks.addView(it)
        }
    }
}

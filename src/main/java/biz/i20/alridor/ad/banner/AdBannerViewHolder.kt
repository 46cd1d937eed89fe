/*
 * Binds one banner into an image-only row: Glide loads the banner's image URL with rounded corners
 * and a shared placeholder and error drawable, and then the row's root view is sized and spaced.
 * bind passes model.index as the item count and adapterPosition as the position to
 * applyItemMargins, which reads the screen width through getScreenSize.
 */
package biz.i20.alridor.ad.banner

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import biz.alridor.ids.DimenRes
import biz.alridor.ids.DrawableIds
import biz.i20.alridor.adapter.BindingViewHolder
import biz.i20.alridor.broadcast.model.BannersResponse
import biz.i20.alridor.binding.ImageOnlyBinding

class AdBannerViewHolder(binding: ImageOnlyBinding, private val activity: Activity) :
    BindingViewHolder<BannerItem, ImageOnlyBinding>(binding) {


    private fun getScreenSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    /**
     * With a margin of 16px and three items, position 0 gets left 16 and right 8, position 1 gets
     * 8 and 8, and position 2 gets 8 and 16, so each gap between neighbours totals 16.
     */
    private fun applyItemMargins(view: View, itemCount: Int, position: Int) {
        val res = view.resources
        val horizontalMargin = res.getDimensionPixelSize(DimenRes.item_ad_margin)

        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // A single item keeps the full margin on both sides; with several, inner edges get half
        val rightMargin = when {
            itemCount > 1 && position != itemCount - 1 -> horizontalMargin / 2
            else -> horizontalMargin
        }

        val leftMargin = when {
            itemCount > 1 && position != 0 -> horizontalMargin / 2
            else -> horizontalMargin
        }

        layoutParams.leftMargin = leftMargin
        layoutParams.rightMargin = rightMargin

        val width = getScreenSize(view.context).x
        // Example: with a 1080px screen and several items, the width is 972 and the height is 432;
        // with one item and 16px margins, the width is 1048 and the height is 465.
        val adWidth = when {
            itemCount > 1 -> (width * .9).toInt()
            else -> (width - (leftMargin + rightMargin))
        }
        // aspect ratio 9:4
        val adHeight = (adWidth * 4) / 9

        view.layoutParams.width = adWidth
        view.layoutParams.height = adHeight

        // Setting the same params object back makes the view request a new layout, so the new size
        // and margins are applied.
        view.layoutParams = layoutParams

    }

    override fun bind(model: BannerItem) {
        super.bind(model)

        val radius = activity.resources.getDimensionPixelSize(DimenRes.ad_banner_corner_radius)

        // This throws ClassCastException if the wrapped model is not a Banner.
        val imageUrl = (model.model as BannersResponse.Banner).imageUrl

        Glide.with(activity).load(imageUrl)
            .apply(
                RequestOptions()
                    .transform(
                        RoundedCorners(radius)
                    ).placeholder(
                        DrawableIds.defaultbanner
                    ).error(
                        DrawableIds.defaultbanner
                    )
            ).into(binding.imageView)

        applyItemMargins(binding.root, model.index, adapterPosition)
    }
}

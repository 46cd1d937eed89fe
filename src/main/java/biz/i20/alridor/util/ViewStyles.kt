/*
 * Groups helpers that bind colors, tints, fonts, layout bias, range limits and times onto Android
 * views. Each helper works directly on the view or drawable it receives and keeps no state of its
 * own. Theme colors come from ThemeManager through resolveColor. The @JvmStatic markers let Java
 * call those members without going through INSTANCE, and two tint helpers treat a color of 0 as no
 * tint.
 */
package biz.i20.alridor.util

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.content.res.ColorStateList
import android.text.format.DateFormat
import android.view.View
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import biz.alridor.ids.R
import biz.i20.alridor.branding.ImageFrameProvider
import biz.i20.alridor.registry.ThemeManager
import biz.i20.alridor.registry.ThemeManager.ColorType
import biz.i20.alridor.ui.widget.rangebar.ZalveroRangeBar
import biz.i20.data.database.wrapper.EntityWrapper
import app.ui.util.AttributeDimensionReader
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

object ViewStyles {

    object ImageTinter {

        @JvmStatic
        fun setTintedImage(
            imageView: ImageView,
            backgroundDrawable: Drawable?,
            @ColorInt tintColor: Int
        ) {
            // A null drawable leaves the ImageView unchanged; a tint of 0 sets the drawable
            // without tinting it.
            backgroundDrawable?.let { drawable ->
                if (tintColor != 0) {
                    AttributeDimensionReader.tint(drawable, tintColor)
                }

                imageView.setImageDrawable(drawable)
            }
        }
    }

    object ViewDecorator {
        /**
         * Makes the view visible or invisible depending on the value
         */
        @JvmStatic
        fun setVisibleOrHidden(v: View, value: Boolean) {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            v.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

        /**
         * Tints the given drawables and sets them as the compound drawables of the text view
         *
         */
        fun setCompoundDrawablesTinted(
            tw: TextView,
            drawableStart: Drawable?,
            drawableTop: Drawable?,
            drawableEnd: Drawable?,
            drawableBottom: Drawable?,
            @ColorInt nCol: Int
        ) {

            if (nCol != 0) {
                val colorFilter = PorterDuffColorFilter(nCol, PorterDuff.Mode.SRC_IN)

                // mutate() gives each drawable its own state, so the filter does not recolor other
                // views sharing the same resource; null slots are skipped.
                listOf(
                    drawableStart?.mutate(),
                    drawableTop?.mutate(),
                    drawableEnd?.mutate(),
                    drawableBottom?.mutate()
                )
                    .forEach {
                        it?.let { d ->
                            d.colorFilter = colorFilter
                        }
                    }
            }


            // Bounds come from each drawable's intrinsic size, so callers need not set them first.
            tw.setCompoundDrawablesWithIntrinsicBounds(
                drawableStart,
                drawableTop,
                drawableEnd,
                drawableBottom
            )
        }

        @JvmStatic
        fun setStartDrawableTint(
            tw: TextView,
            drawableStart: Drawable?,
            @ColorInt nCol: Int
        ) {
            // Reads the current top, end and bottom drawables so they are kept, and they pass
            // through the same tint as the new one. compoundDrawables is ordered left, top, right,
            // bottom.
            val (_, drawableTop, drawableEnd, drawableBottom) = tw.compoundDrawables

            setCompoundDrawablesTinted(
                tw,
                drawableStart,
                drawableTop,
                drawableEnd,
                drawableBottom,
                nCol
            )
        }

        @JvmStatic
        fun setEndDrawableTint(tw: TextView, drawableEnd: Drawable?, @ColorInt nCol: Int) {
            // Like setStartDrawableTint, but keeps the other three slots and replaces the third.
            val (drawableStart, drawableTop, _, drawableBottom) = tw.compoundDrawables

            setCompoundDrawablesTinted(
                tw,
                drawableStart,
                drawableTop,
                drawableEnd,
                drawableBottom,
                nCol
            )
        }

        @JvmStatic
        fun setRippleColor(
            view: View,
            pressedColor: ColorType,
            alpha: Float
        ) {
            // The theme color is resolved first and then given the alpha, so the ripple shows a
            // translucent form of the themed color.
            val pressedColor = resolveColor(pressedColor)
            val finalPressedColor = ViewColors.withAlpha(pressedColor, alpha)
            applyRipple(finalPressedColor, view)
        }

        /** Shows a ripple of [color] over the view's current background when it is pressed. */
        private fun applyRipple(@ColorInt color: Int, view: View) {
            // The current background becomes the ripple's content, and with no mask the ripple is
            // confined to that content; calling this again wraps the existing ripple in another
            // one.
            view.background = RippleDrawable(ColorStateList.valueOf(color), view.background, null)
        }

        /**
         * Applies a tint to a SeekBar by setting a color filter on its progress drawable and on its thumb
         */
        @JvmStatic
        fun tintSeekBar(
            sb: SeekBar,
            @ColorInt tintColor: Int
        ) {
            val drawable = sb.progressDrawable
            // For a layered progress drawable only the progress layer is tinted, leaving the track
            // in its own color; any other drawable is tinted as a whole.
            if (drawable is LayerDrawable) {
                drawable.findDrawableByLayerId(android.R.id.progress)?.apply {
                    this.colorFilter = PorterDuffColorFilter(
                        tintColor,
                        PorterDuff.Mode.SRC_IN
                    )
                }

            } else {
                drawable.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            }

            sb.thumb.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        }

        @JvmStatic
        fun tintBackground(tv: View, @ColorInt tint: Int) {
            val background = tv.background
            // A view without a background is left unchanged.
            background?.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
        }

        @JvmStatic
        fun setBackgroundColor(view: View, color: Int) {
            // Only GradientDrawable backgrounds get the new fill; other backgrounds are left as
            // they are.
            val bg = view.background

            (bg as? GradientDrawable)?.apply {
                setColor(color)
            }

        }
    }

    @JvmStatic
    fun setCheckMarkTint(ctv: CheckedTextView, color: Int) {
        ctv.let {
            it.checkMarkTintList = ColorStateList.valueOf(color)
        }
    }

    @JvmStatic
    fun setButtonTint(cb: CheckBox, color: Int) {
        cb.let {
            // Replaces the button drawable with a flat color instead of tinting the existing one.
            it.buttonDrawable = ColorDrawable(color)
        }
    }

    /**
     * Applies the brand specific font to a SwitchCompat
     * if the flag is set and the current project is "gazprom".
     */
    @JvmStatic
    fun applyBrandTypeface(sc: SwitchCompat, isOfSameBranding: Boolean) {
        if (isOfSameBranding) {
            if (AppUtils.isCurrentProject("gazprom")) {
                val ctx = sc.context
                val brandId =
                    ImageFrameProvider.getInstance()
                        .getFontRes(ctx)
                // A font id of 0 or less is ignored, leaving the switch's current typeface.
                if (brandId > 0) {
                    sc.typeface = ResourcesCompat.getFont(ctx, brandId)
                }
            }
        }
    }

    @JvmStatic
    fun setProgressTint(pg: MaterialProgressBar, colorType: ColorType) {
        pg.progressTintList = ColorStateList.valueOf(resolveColor(colorType))
    }

    @JvmStatic
    fun setHorizontalBias(view: View, bias: Float) {
        view.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                horizontalBias = bias
                // Setting the params back on the view requests a layout pass so the new bias is
                // applied; views whose params are not ConstraintLayout params are skipped.
                layoutParams = this
            }
        }
    }

    @ColorInt
    fun resolveColor(colorType: ColorType): Int {
        return ThemeManager.getInstance().getColor(colorType)
    }
    object RangeBarHelper {
        @JvmStatic
        fun setRange(zalveroRangeBar: ZalveroRangeBar, start: Int, end: Int, rMin: Int, rMax: Int) {
            // Example: start 10, end 50, rMin 0, rMax 40 gives min 10 and max 40, so the selection
            // is 10 to 50 and the limits are 0 to 30. min is never below start, so the lower limit
            // is never negative.
            val min = if (start > rMin) start else rMin
            val max = if (end < rMax) end else rMax

            zalveroRangeBar.setSelection(start, end)
            // both limits are passed relative to the start value
            zalveroRangeBar.setLimits(
                min - start,
                max - start
            )
        }

        @JvmStatic
        fun setInterval(zalveroRangeBar: ZalveroRangeBar, interval: Int) {
            zalveroRangeBar.setNumbersInterval(interval)
        }
    }
    object TimeFormatter {
        @JvmStatic
        fun bindTime(
            timeView: TextView,
            entity: EntityWrapper,
            key: String?,
            format: String?
        ) {
            // The stored value is read as seconds and multiplied by 1000 into milliseconds as a
            // Long. A null key reads startTime, and a null format uses the default_time_format
            // string.
            timeView.text = DateFormat.format(
                format ?: timeView.resources.getString(R.string.default_time_format),
                entity.getLong(key ?: "startTime") * 1000
            )
        }
    }
}

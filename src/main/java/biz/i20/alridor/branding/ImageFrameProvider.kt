package biz.i20.alridor.branding

import android.content.Context
import androidx.annotation.FontRes
import biz.alridor.ids.R

/**
 * The app's branding for drawn labels and badges: its name and the font they are drawn in.
 */
class ImageFrameProvider private constructor() {

    /** The name the app shows under its launcher icon. */
    fun getAppName(ctx: Context): String = ctx.applicationInfo.loadLabel(ctx.packageManager).toString()

    /** The brand font (res/font/brand_font, a copy of DejaVu Sans). */
    @FontRes
    fun getFontRes(ctx: Context): Int = R.font.brand_font

    companion object {
        private val instance = ImageFrameProvider()

        @JvmStatic
        fun getInstance(): ImageFrameProvider = instance
    }
}

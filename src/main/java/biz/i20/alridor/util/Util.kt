package biz.i20.alridor.util

import com.google.gson.Gson

object Util {

    /** The same Gson as [ResourceUtils.GSON]. */
    @JvmField
    val gson: Gson = ResourceUtils.GSON
}

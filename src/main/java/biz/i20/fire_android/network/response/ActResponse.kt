package biz.i20.fire_android.network.response

import com.google.gson.annotations.SerializedName

/**
 * A reply that carries one act under "act"; ActProperty reads it.
 */
class ActResponse(@SerializedName("act") val act: FullActInfo? = null)

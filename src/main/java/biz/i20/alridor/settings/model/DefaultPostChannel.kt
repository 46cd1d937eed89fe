package biz.i20.alridor.settings.model

import com.google.gson.annotations.SerializedName

/** The channel that posts go to when none is picked. */
class DefaultPostChannel(@SerializedName("id") val id: Int = 0)

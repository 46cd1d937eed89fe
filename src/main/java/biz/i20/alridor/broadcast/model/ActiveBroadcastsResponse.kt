/*
 * Wraps the active broadcasts found under "data"; the list is empty when the key is missing.
 */
package biz.i20.alridor.broadcast.model

import com.google.gson.annotations.SerializedName

data class ActiveBroadcastsResponse(@SerializedName("data") val data: List<ActiveBroadcast> = emptyList())

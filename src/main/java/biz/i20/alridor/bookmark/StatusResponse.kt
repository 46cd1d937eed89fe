/*
 * Gson model for a JSON reply that holds one boolean "status" flag.
 */
package biz.i20.alridor.bookmark

import com.google.gson.annotations.SerializedName

data class StatusResponse(@SerializedName("status") val status:Boolean)

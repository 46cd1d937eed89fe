/*
 * Sends the id of a clicked banner as {"id":...}.
 */
package biz.i20.alridor.video.data.tracking

data class BannerClickRequest(@com.google.gson.annotations.SerializedName("id") private val id: Int)

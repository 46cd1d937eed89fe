/*
 * Gson target for a response holding a fire bar of floats, scene positions, the user's labels and
 * friends' labels. Every list starts empty, and only userLabels can be replaced after parsing.
 */
package biz.i20.fire_android.network.response

import biz.i20.fire_android.model.ActComment
import biz.i20.fire_android.model.WatchPosition

import biz.i20.fire_android.apikey.BaseResponse
import com.google.gson.annotations.SerializedName

class FiregramInfo : BaseResponse() {
    @SerializedName("fire_bar")
    val fireBar: List<Float> = arrayListOf()
    @SerializedName("scenes")
    val scenes: List<WatchPosition> = arrayListOf()
    @SerializedName("user_labels")
    var userLabels: List<ActComment> = arrayListOf()
    @SerializedName("friends_labels")
    val friendsLabels: List<ActComment> = arrayListOf()
}

/*
 * Pairs a hashtag string with its usage count read from JSON.
 */
package biz.i20.alridor.video.data.content

data class Hashtag(@com.google.gson.annotations.SerializedName("count") val count: Int,
    @com.google.gson.annotations.SerializedName("hashtag") var tag: String)

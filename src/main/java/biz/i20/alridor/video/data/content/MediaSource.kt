/*
 * Holds the "src" value of a media item, defaulting to an empty string.
 */
package biz.i20.alridor.video.data.content

class MediaSource {

    @com.google.gson.annotations.SerializedName("src")
    val source: String = ""

}

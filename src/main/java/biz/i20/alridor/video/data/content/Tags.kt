/*
 * Holds the "tags" string list, starting as an empty mutable list.
 */
package biz.i20.alridor.video.data.content

class Tags {

    @com.google.gson.annotations.SerializedName("tags")
    val tags: MutableList<String> = mutableListOf()

}

/*
 * Holds a synopsis's id, optional title and description, all private so the class exposes none of
 * them directly.
 */
package biz.i20.alridor.video.model

class Synopsis(@com.google.gson.annotations.SerializedName("id") private val id: Int,
               @com.google.gson.annotations.SerializedName("title") private val title: String?,
               @com.google.gson.annotations.SerializedName("description") private val description: String) {

}

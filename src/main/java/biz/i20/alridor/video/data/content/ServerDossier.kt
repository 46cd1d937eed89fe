/*
 * Maps a server item's id, its "name" exposed as title, and an optional nested data object
 * carrying "image_url"; name, data and imageUrl may all be null.
 */
package biz.i20.alridor.video.data.content

data class ServerDossier(@com.google.gson.annotations.SerializedName("id") val id: Int,
    @com.google.gson.annotations.SerializedName("name") val title: String?,
    @com.google.gson.annotations.SerializedName("data") val data: ServerDossierData?) {

    data class ServerDossierData(@com.google.gson.annotations.SerializedName("image_url") val imageUrl: String?)

}

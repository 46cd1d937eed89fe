/*
 * Holds one change record that Gson fills from JSON. Only recordId, mapped from "id", can be read
 * outside the class, and the other fields are private.
 */
package biz.i20.alridor.sync

import com.google.gson.annotations.SerializedName

class EntityChange {
    @SerializedName("id")
    val recordId: Int = 0

    @SerializedName("type")
    private val type: String? = null

    @SerializedName("changed")
    private val changed: String? = null

    @SerializedName("created")
    private val created: String? = null

    @SerializedName("entity_type")
    private val entityType: String? = null

    @SerializedName("entity_id")
    private val entityId: Int = 0
}

/*
 * Gson payload for creating or editing a record. RecordSubmitter writes each private field under
 * its SerializedName key through toJsonTree. dateStart and dateEnd hold epoch seconds.
 * recordStatus is set only for status updates, and default Gson leaves a null value out.
 */
package biz.i20.alridor.recordworkshop

import app.user.model.Relationship
import com.google.gson.annotations.SerializedName

internal class RecordPayload(
        @SerializedName("id") private val id: Int,
        @SerializedName("type") private val type: String,
        @SerializedName("name") private val name: String,
        @SerializedName("info") private val info: String,
        @SerializedName("dateStart") private val dateStart: Long,
        @SerializedName("dateEnd") private val dateEnd: Long,
        @SerializedName("relationships") private val relationships: List<Relationship>,
        @SerializedName("author") private val author: Int,
        @SerializedName("format") private val format: String,
        @SerializedName("recordStatus") private val recordStatus: String?
)

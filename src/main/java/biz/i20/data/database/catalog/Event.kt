/*
 * Wraps a stored event entity and exposes its fields as lazy properties, so each value is read
 * from the wrapped entity on first access and then cached. Start and end values both come from the
 * dateStart and dateEnd keys. User topics are kept as raw JSON text and are decoded into UserTopic
 * records with Gson only when userTopics is first read.
 */
package biz.i20.data.database.catalog

import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.profile.RelationshipObject
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class Event(entity: EntityWrapper) : biz.i20.data.database.catalog.EntityWrapper<Event>(entity, ::Event) {

    val startMillis by lazy { entity.getLong("dateStart") }
    /**
     * Uses the nullable getter, so an event without a dateEnd value yields null here.
     */
    val endMillis by lazy { entity.getLongOrNull("dateEnd") }

    private val startDateTime by lazy { entity.getZonedDateTime("dateStart") }
    private val endDateTime by lazy { entity.getZonedDateTime("dateEnd") }

    private val startTime by lazy { entity.getDateTime("dateStart") }
    private val endTime by lazy { entity.getDateTime("dateEnd") }

    private val startTimeStamp by lazy { entity.getZonedDateTime("dateStart").toEpochSecond() }
    private val endTimeStamp by lazy { entity.getZonedDateTime("dateEnd").toEpochSecond() }

    val name by lazy { entity.getString("name") }
    val info by lazy { entity.getString("info") }
    val comment by lazy { entity.getString("comment") }

    private val place by lazy { entity.getItemsOfType("place").firstOrNull() }

    val places by lazy { entity.children.map { s -> RelationshipObject(s) } }

    val kind by lazy { DateRangeList.fromEntities(entity.assets) }

    val format by lazy { TextFormat.fromMachineName(entity.getString("format")) }

    /**
     * User topics as raw JSON, to be parsed when needed
     */
    val userTopicsJson by lazy { entity.getStringOrDefault("userTopics", "[]") }

    /**
     * User topics as list usable in code
     */
    val userTopics: List<UserTopic> by lazy {
        // The anonymous TypeToken lets Gson keep the List<UserTopic> element type at runtime; the
        // "[]" default decodes to an empty list.
        Gson().fromJson<List<UserTopic>>(userTopicsJson, object: TypeToken<List<UserTopic>>() {}.type)
    }


    /**
     * topics is nullable because Gson leaves it null when the JSON object has no topics key.
     */
    data class UserTopic(
        @SerializedName("id") val id: Int,
        @SerializedName("topics") val topics: List<String>?
    )
}

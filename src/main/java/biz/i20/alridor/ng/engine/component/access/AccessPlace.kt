/*
 * Holds a place's id and name for Gson serialization, built from a database entity wrapper.
 */
package biz.i20.alridor.ng.engine.component.access

import biz.i20.data.database.wrapper.EntityWrapper
import com.google.gson.annotations.SerializedName

data class AccessPlace(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
)  {
    companion object {
        /**
         * Takes the id from the wrapper's entity id and the name from its "name" string field.
         */
        fun fromEntity(entityObject: EntityWrapper): AccessPlace {
            return AccessPlace(
                id = entityObject.entityId,
                name = entityObject.getString("name"),
            )
        }
    }
}

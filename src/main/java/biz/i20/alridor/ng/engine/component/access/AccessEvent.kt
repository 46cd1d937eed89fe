/*
 * Holds the id and name of an access event, and fromEntity builds one from a database entity's id
 * and its "name" string.
 */
package biz.i20.alridor.ng.engine.component.access

import biz.i20.data.database.wrapper.EntityWrapper
import com.google.gson.annotations.SerializedName

data class AccessEvent(@SerializedName("id") val id: Int,
                       val name: String) {
    companion object {
        fun fromEntity(entityObject: EntityWrapper): AccessEvent {
            return AccessEvent(
                    entityObject.entityId,
                    entityObject.getString("name")
            )
        }
    }
}

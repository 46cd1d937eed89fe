package biz.i20.alridor.settings.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** One block of project content: the entities of one type. */
class ContentBlock(
    @SerializedName("type") val type: String = "",
    @SerializedName("data") val data: List<JsonObject> = emptyList()
) {
    /** The block's entities, each carrying a type: the block's type where the entity names none. */
    val typedItems: List<JsonObject>
        get() = data.map { item ->
            if (item.has("type")) item else item.deepCopy().apply { addProperty("type", type) }
        }
}

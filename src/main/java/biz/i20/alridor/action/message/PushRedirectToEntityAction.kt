/*
 * Turns a push intent that names an entity by id and type into a notification action, and rebuilds
 * that action from the flat JSON object that toJson writes. Intent parsing runs the params extra
 * through Gson into the private nested classes and keeps the entity only if isValidEntity holds.
 * Unlike the channel action, both id and type are stored. Both are passed to PushUtils when the
 * action runs, so the entity type decides how the target is loaded.
 */
package biz.i20.alridor.action.message

import android.content.Intent
import biz.i20.alridor.push.PushParser
import biz.i20.alridor.push.PushUtils
import biz.i20.alridor.util.ResourceUtils
import biz.i20.data.database.wrapper.ActionViewModel
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.reactivex.Maybe

/**
 * Action that opens entity from notification
 */
class PushRedirectToEntityAction(
        title: String?,
        message: String?,
        private val entityId: Int,
        private val entityType: String
) : BaseNotification(title, message) {
    override fun toJson(): JsonObject {
        // run returns its last expression, so the final this makes the filled JsonObject the
        // method's result.
        return JsonObject().run {
            addProperty("PARAM_TYPE", PushRedirectToEntityParser.type)
            addProperty("PARAM_TITLE", title)
            addProperty("PARAM_MESSAGE", message)
            // parseJson needs both entity keys; an object written without either one cannot be
            // rebuilt.
            addProperty("PARAM_ENTITY_ID", entityId)
            addProperty("PARAM_ENTITY_TYPE", entityType)
            this
        }
    }

    override fun createMaybe(): Maybe<ActionViewModel> {
        // PushUtils branches on entityType: "meeting" and "channel" have their own loading paths,
        // and any other type is looked up in the local store first, then in the repository.
        return PushUtils.getActionObject(entityId, entityType).toMaybe()
    }

    private data class PushRedirectToEntityJson(
            @SerializedName("component")
            val component: PushRedirectToEntityJsonComponent = PushRedirectToEntityJsonComponent()
    ) {
        /**
         * Any non-blank type is accepted. For example, id 12 with type "news" passes, but id 12
         * with type "  " fails, and so does id 0.
         */
        fun isValidEntity() = component.entity.id > 0 && component.entity.type.isNotBlank()
    }

    private data class PushRedirectToEntityJsonComponent(
            @SerializedName("entity")
            val entity: PushRedirectToEntityJsonEntity = PushRedirectToEntityJsonEntity()
    )

    private data class PushRedirectToEntityJsonEntity(
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("type")
            val type: String = ""
    )

    companion object PushRedirectToEntityParser : PushParser<PushRedirectToEntityAction>("ENTITY_COMPONENT") {
        override fun parseIntent(intent: Intent): PushRedirectToEntityAction? {
            val title: String? = intent.getStringExtra("title")

            // For params {"component":{"entity":{"id":12,"type":"news"}}}, the result is an action
            // with the intent's title, an empty message, entityId 12 and entityType "news". A
            // missing params extra or a failed check gives null.
            return intent.getStringExtra("params")
                    ?.let { ResourceUtils.GSON.fromJson(it, PushRedirectToEntityJson::class.java) }
                    ?.takeIf { it.isValidEntity() }
                    ?.component
                    ?.entity
                    ?.let { event ->
                        PushRedirectToEntityAction(
                                title,
                                "",
                                event.id,
                                event.type
                        )
                    }
        }

        override fun parseJson(json: JsonObject): PushRedirectToEntityAction? {
            // An object tagged with another parser's type is not this action, so it is rejected
            // before any other key is read.
            if (json.getAsJsonPrimitive("PARAM_TYPE")?.asString != type) {
                return null
            }

            val entityId: Int? = json.getAsJsonPrimitive("PARAM_ENTITY_ID")?.asInt
            // A blank type is turned into null here, so it counts the same as a missing one.
            val entityType: String? = json.getAsJsonPrimitive("PARAM_ENTITY_TYPE")
                    ?.asString
                    ?.takeIf { it.isNotBlank() }

            // Title and message may be null, but the id and the non-blank type are both required;
            // without either one, no action is built.
            return if (entityId != null && entityType != null) {
                PushRedirectToEntityAction(
                        json.getAsJsonPrimitive("PARAM_TITLE")?.asString,
                        json.getAsJsonPrimitive("PARAM_MESSAGE")?.asString,
                        entityId,
                        entityType
                )
            } else {
                null
            }
        }
    }
}

/*
 * Turns a push intent whose params JSON describes a channel entity into a notification action, and
 * rebuilds the same action from a flat JSON object written by toJson. The intent path parses the
 * params with Gson into the private data classes and rejects anything that fails isValidChannel.
 * It keeps only the title and the entity id. When the action runs, createMaybe hands the id to
 * PushUtils with the fixed type "channel" to get the view model to open.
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
 * Action that opens channel from notification
 */
class ChannelMessageAction(
        title: String?,
        message: String?,
        val channelId: Int
) : BaseNotification(title, message) {
    /**
     * Every key written here is read back by parseJson, so renaming one key means changing both
     * methods.
     */
    override fun toJson(): JsonObject {
        val res = JsonObject()
        // The parser's type tag is what parseJson checks first; an object tagged with any other
        // value makes parseJson return null.
        res.addProperty("PARAM_TYPE", ChannelMessageParser.type)
        res.addProperty("PARAM_TITLE", title)
        res.addProperty("PARAM_MESSAGE", message)
        res.addProperty(PARAM_CHANNEL_ID, channelId)
        return res
    }

    /**
     * The type is always "channel", so PushUtils loads the channel list and looks for this id. If
     * no channel has it, the resulting Maybe ends with an error instead of a value.
     */
    override fun createMaybe(): Maybe<ActionViewModel> {
        return PushUtils
                .getActionObject(channelId, "channel")
                .toMaybe()
    }

    companion object ChannelMessageParser : PushParser<ChannelMessageAction>("INCOMING_CHANNEL_MESSAGE") {
        private val PARAM_CHANNEL_ID = "PARAM_CHANNEL_ID"

        /**
         * For params {"component":{"entity":{"id":5,"type":"channel"}}}, this returns an action
         * with the intent's title, an empty message and channelId 5. A missing params extra or a
         * failed validity check gives null.
         */
        override fun parseIntent(intent: Intent): ChannelMessageAction? {
            // Getting title
            val title = intent.getStringExtra("title")
            // Parsing params json
            return intent.getStringExtra("params")
                    ?.let { ResourceUtils.GSON.fromJson(it, PushJson::class.java) }
                    ?.takeIf { it.isValidChannel() }
                    ?.component
                    ?.entity
                    ?.let { event ->
                        ChannelMessageAction(title, "", event.id)
                    }
        }

        override fun parseJson(json: JsonObject): ChannelMessageAction? {
            return if (json.getAsJsonPrimitive("PARAM_TYPE")?.asString == type) {
                ChannelMessageAction(
                        json.getAsJsonPrimitive("PARAM_TITLE")?.asString,
                        json.getAsJsonPrimitive("PARAM_MESSAGE")?.asString,
                        json.getAsJsonPrimitive(PARAM_CHANNEL_ID).asInt
                )
            } else {
                null
            }
        }

        private data class PushJson(@SerializedName("component") val component: PushJsonComponent = PushJsonComponent()) {
            /**
             * Both checks must pass: id 5 with type "channel" is accepted, while id 0, or id 5
             * with type "meeting", is rejected.
             */
            fun isValidChannel() = component.entity.id > 0 && component.entity.type == "channel"
        }
        private data class PushJsonComponent(
                @SerializedName("entity") val entity: PushJsonEntity = PushJsonEntity()
        )

        private data class PushJsonEntity(
                @SerializedName("id") val id: Int = 0,
                @SerializedName("type") val type: String = "",
                @SerializedName("posts") val posts: List<Any> = ArrayList()
        )
    }
}

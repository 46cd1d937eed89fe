/*
 * Turns a push notification or a stored JSON record into a title-and-message action. The companion
 * Creator reads either an Intent, whose "params" extra holds JSON with an "info" field used as the
 * message, or a JsonObject written by toJson, which uses the same keys so a stored notification
 * can be read back. createMaybe emits one ActionViewModel of type ACTION_TYPE_MESSAGE carrying the
 * title and message.
 */
package biz.i20.alridor.action.message

import android.content.Intent
import biz.i20.alridor.push.PushParser
import biz.i20.alridor.util.ResourceUtils
import biz.i20.data.database.wrapper.ActionViewModel
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.reactivex.Maybe

class SimpleMessageAction(title: String?, message: String?) : BaseNotification(title, message) {

    private fun buildAction(): ActionViewModel {
        val action = ActionViewModel()
        action.type = "ACTION_TYPE_MESSAGE"
        action.putValue("PARAM_TITLE", title)
        action.putValue("PARAM_MESSAGE", message)
        return action
    }

    override fun createMaybe(): Maybe<ActionViewModel> {
        return Maybe.just(buildAction())
    }

    override fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("PARAM_TYPE", Creator.type)
        json.addProperty("PARAM_TITLE", title)
        json.addProperty("PARAM_MESSAGE", message)
        return json
    }

    private class Payload(
        @SerializedName("info") val info: String? = null)

    companion object Creator : PushParser<SimpleMessageAction>("SIMPLE_MESSAGE") {
        override fun parseIntent(intent: Intent): SimpleMessageAction? {
            val title = intent.getStringExtra("title")

            val params = intent.getStringExtra("params")
            // A missing params extra gives a null payload, so Gson is only called when there is
            // text to parse.
            val payload: Payload? = if (params != null) ResourceUtils.GSON.fromJson(params, Payload::class.java) else null

            // The title may be null, but without an info value no action is created and the caller
            // gets null.
            return if (payload != null && payload.info != null) {
                SimpleMessageAction(title, payload.info)
            } else null
        }

        override fun parseJson(json: JsonObject): SimpleMessageAction? {
            val type = json.getAsJsonPrimitive("PARAM_TYPE")?.getAsString()
            // A record whose PARAM_TYPE is absent or differs from this parser's type yields null.
            return if (type == this.type) {
                SimpleMessageAction(json.getAsJsonPrimitive("PARAM_TITLE")?.getAsString(), json.getAsJsonPrimitive("PARAM_MESSAGE")?.getAsString())
            } else null
        }
    }
}

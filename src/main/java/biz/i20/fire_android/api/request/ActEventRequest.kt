/*
 * Gson body for a label event on an act. The constructor is private, so the factory functions are
 * the only way to build one.
 */
package biz.i20.fire_android.api.request

import biz.i20.fire_android.emoji.EmojiData
import biz.i20.fire_android.time.ntp.Clock
import com.google.gson.annotations.SerializedName

class ActEventRequest private constructor(
    @SerializedName("act_id") private val actId: Int,
    @SerializedName("type") private val type: String?,
    @SerializedName("position") private val position: Int?,
    @SerializedName("created") private val created: Long?,
    @SerializedName("emoji") val emojiTag: String?,
    @SerializedName("comment") val comment: String?
){

    companion object Factory {
        /**
         * Time-based event: position stays null, and type and emoji are both null when no emoji is
         * given.
         */
        fun createAtTime(actId: Int, time: Long, emoji: EmojiData? = null, comment: String? = null): ActEventRequest {
            return ActEventRequest(actId, emoji?.type, null, time, emoji?.emojiTag, comment)
        }
        /**
         * Reads the clock once, in seconds, and hands off to createAtTime.
         */
        fun createWithTimeProvider(actId: Int, timeProvider: Clock, emoji: EmojiData?, comment: String?): ActEventRequest {
            return createAtTime(actId, timeProvider.timeSeconds, emoji, comment)
        }

        /**
         * Position-based event: created stays null.
         */
        fun createAtPosition(actId: Int, position: Int?, emoji: EmojiData?, comment: String?): ActEventRequest {
            return ActEventRequest(actId, emoji?.type, position, null, emoji?.emojiTag, comment)
        }

        /**
         * Comment-only event with no emoji type or tag; created and position can both be set.
         */
        fun createAt(actId: Int, created: Long?, comment: String?, position: Int?): ActEventRequest {
            return ActEventRequest(actId, null, position, created, null, comment)
        }
    }
}

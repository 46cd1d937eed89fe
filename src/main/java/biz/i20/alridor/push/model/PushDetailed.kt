/*
 * Holds one push notification as Gson reads and writes it, and converts between its stored
 * epoch-second send time and local date-times in the device's default zone. Targets are kept as
 * two kinds of data: email and token strings separated by a comma and a space, and lists of uids
 * and rids. The derived lists, the draft and validity checks and toSummary all read these same
 * mutable fields.
 */
package biz.i20.alridor.push.model

import biz.i20.data.database.catalog.ScheduledMessage
import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * Serializable push representation with target lists, status, a user-facing message and a
 * fixed send time in epoch seconds.
 */
data class PushDetailed(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("status") val status: ScheduledMessage.MessageStatus? = ScheduledMessage.MessageStatus.PLANNED,
    @SerializedName("message") var message: String = "",
    @SerializedName("fixedDate") var fixedDateSeconds: Long = 0,
    @SerializedName("schedules") var schedules: List<Any> = mutableListOf(),
    @SerializedName("emails") var emails: String = "",
    @SerializedName("tokens") var tokens: String = "",
    @SerializedName("uids") var uids: List<Int> = mutableListOf(),
    @SerializedName("rids") var rids: List<Int> = mutableListOf(),
    @SerializedName("postChannelId") var postChannelId: Int = 0,
    @SerializedName("postChannelText") var postChannelText: String = ""
) {

    /**
     * Splits only on the exact comma-plus-space separator, so "a, b" gives two entries but "a,b"
     * stays one. A blank string gives an empty list, not one empty entry.
     */
    val emailList: List<String>
        get() = emails.trim().ifBlank { null }?.split(", ") ?: emptyList()

    val tokenList: List<String>
        get() = tokens.trim().ifBlank { null }?.split(", ") ?: emptyList()


    /**
     * A null argument stores -1, which getFixedDateTime and isValidForSending treat as unset.
     * Otherwise the offset in force at that local time is used, so in a zone at +02:00 a local
     * noon is stored as the epoch second of 10:00 UTC.
     */
    fun setFixedDate(dateTime: LocalDateTime?){
        fixedDateSeconds = dateTime?.let {
            val zoneId = ZoneId.systemDefault()
            val offset = zoneId.rules.getOffset(it)
            val epochSecond = it.toInstant(offset).epochSecond
            epochSecond
        }?:-1

    }
    /**
     * A push counts as an empty draft when it is unsaved, or has no targets and its date lies in the past.
     */
    fun isEmptyDraft(): Boolean {
        // With an id set, only emails, tokens and schedules are checked here, and uids and rids
        // are ignored. An unset date of 0 or -1 always falls before now.
        return id == 0 || with(this) {
            val dateSet = LocalDateTime.ofInstant(
                Instant.ofEpochSecond(fixedDateSeconds),
                ZoneId.systemDefault()
            )
            val todayDate = LocalDateTime.now()
            val  haveNoTargets= emails.isEmpty() &&    tokens.isEmpty() && schedules.isEmpty()

            haveNoTargets&& dateSet.isBefore(todayDate)
        }
    }
    fun isBlankTargets():Boolean{
         return with(this){
            emails.isBlank() &&
                    uids.isEmpty() &&
                    rids.isEmpty() &&
                    tokens.isBlank()
        }
    }
    /**
     * A push is not valid when it misses the core send request data.
     */
    fun isValidForSending(): Boolean {
        return fixedDateSeconds > 0
                && message.isNotBlank() &&
                !(!isBlankTargets()&&
                emails.isBlank() &&
                uids.isEmpty() &&
                rids.isEmpty() &&
                tokens.isBlank())
    }

    /**
     * Zero and negative values read back as null, including the -1 written for a null date.
     */
    fun getFixedDateTime(): LocalDateTime? {
        return when {
            fixedDateSeconds <= 0L-> null
            else->{
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(fixedDateSeconds),
                    ZoneId.systemDefault()
                )
            }
        }
    }

    /**
     * pushAll is true exactly when emails, tokens, uids and rids are all empty. A postChannelId of
     * 0 or less is sent as null, and a blank postChannelText falls back to the trimmed message.
     */
    fun toSummary(): CreateOrUpdatePushRequest {
        val requestTitle = message.trim().ifBlank { null }
        return CreateOrUpdatePushRequest(
            id = id,
            message = requestTitle,
            fixedDate = fixedDateSeconds,
            pushAll = isBlankTargets(),
            emails = emails.ifBlank { null },
            tokens = tokens.ifBlank { null },
            uids = uids.takeIf { it.isNotEmpty() },
            rids = rids.takeIf { it.isNotEmpty() },
            postChannelId = postChannelId.takeIf { it > 0 },
            postChannelText = postChannelText.ifBlank { requestTitle }
        )
    }
}

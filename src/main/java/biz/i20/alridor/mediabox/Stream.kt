package biz.i20.alridor.mediabox

import biz.i20.data.database.catalog.EntityWrapper
import com.google.gson.annotations.SerializedName

/**
 * Stream-Eintrag, gelesen aus einem EntityObject.
 */
class Stream(
    entity: biz.i20.data.database.wrapper.EntityWrapper
) : EntityWrapper<Stream>(entity, ::Stream) {

    // region Lazy properties

    private val statusLazy: Lazy<StreamStatus> = lazy {
        // A missing or unrecognised status string falls back to AWAITING instead of failing.
        StreamStatus.fromMachineName(entity.getString("status"))
    }

    /**
     * Nullable, so a stream need not be bound to any act.
     */
    private val targetActIdLazy: Lazy<Int?> = lazy {
        entity.getInteger("target_act_id")
    }

    /**
     * Read once on first access and cached for the lifetime of this wrapper.
     */
    private val titleLazy: Lazy<String> = lazy {
        entity.getString("title")
    }

    // endregion

    // region Getter

    /**
     * Statusinformationen zum Stream.
     */
    fun getStatus(): StreamStatus = statusLazy.value

    /**
     * Act, an welchen der Stream gebunden ist.
     * @return ID des Acts.
     */
    fun getTargetActId(): Int? = targetActIdLazy.value

    /**
     * Titel des Streams.
     */
    fun getTitle(): String = titleLazy.value

    // endregion

    // region Statuswerte eines Streams; unbekannte Werte gelten als AWAITING

    enum class StreamStatus(private val machineName: String) {

        /**
         * The serialized name and the machine name must stay identical, or Gson and
         * fromMachineName would disagree.
         */
        @SerializedName("streaming")
        STREAMING("streaming"),

        @SerializedName("awaiting")
        AWAITING("awaiting");

        /**
         * Returns the machine name, so string conversion yields the same value stored in the
         * entity.
         */
        override fun toString(): String = machineName

        companion object {
            /**
             * Linear scan over the two values; any non-matching input, including an empty string,
             * yields AWAITING.
             */
            fun fromMachineName(machineName: String): StreamStatus = values().firstOrNull {
                it.machineName == machineName
            } ?: AWAITING
        }
    }

    // endregion

}

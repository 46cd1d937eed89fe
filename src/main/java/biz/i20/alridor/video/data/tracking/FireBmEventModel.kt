/*
 * Describes one tracking event for a stream, typed STARTED or FINISHED, with a start time and an
 * optional finish time. id, profileId and finishedOn may be null, while streamId, type and
 * startedOn are required.
 */
package biz.i20.alridor.video.data.tracking

data class FireBmEventModel(@com.google.gson.annotations.SerializedName("id") var id: Int?,
    @com.google.gson.annotations.SerializedName("profile_id") var profileId: Int?,
    @com.google.gson.annotations.SerializedName("stream_id") var streamId: Int,
    @com.google.gson.annotations.SerializedName("type") var type: EventType,
    @com.google.gson.annotations.SerializedName("started_on") var startedOn: Long,
    @com.google.gson.annotations.SerializedName("finished_on") var finishedOn: Long?) {

    enum class EventType {
        STARTED, FINISHED
    }

}

/*
 * Models a video and its player fragment, filled either by Gson from server JSON or by fromEntity
 * from a stored EntityWrapper row. fromEntity copies columns into the top-level fields, then
 * creates the nested LikeState, Fragment and AccessInfo objects before writing into them through
 * null-safe calls. The Fragment resolves its AccessInfo lazily from a raw JSON "context" when none
 * was set, and FragmentType maps stored type text back to an enum constant.
 */
package biz.i20.alridor.video.model

import app.errors.ResponseWrapper
import biz.i20.alridor.session.ProtobrainSettings
import biz.i20.alridor.util.ResourceUtils
import biz.i20.data.database.wrapper.EntityWrapper
import java.util.UUID

class Video : ResponseWrapper() {

    @com.google.gson.annotations.SerializedName("streamId")
    private var streamId: Int = 0

    companion object Factory {

        /**
         * Column names for the like flag and like count, used as keys by fromEntity.
         */
        const val likeStateKey = "WAS_LIKED"

        const val likesCountKey = "LIKES_COUNT"

        /**
         * Copies a stored row into a new Video by column key; the random uuid default is replaced
         * by the stored one, while properties read from no column here, such as shortTitle,
         * created and isInvalid, keep their defaults.
         */
        fun fromEntity(entity: EntityWrapper): Video {

            val video: Video = Video()

            video.videoId = entity.getId()

            video.platformClientId = entity.getInt("platformClientId")

            video.profileId = entity.getInt("PROFILE_ID")

            video.description = entity.getString("description")

            video.dataLayerId = entity.getInt("dataLayerId")

            video.uuid = entity.getString("uuid")

            video.likesCount = entity.getInt(likesCountKey)

            video.offsetLength = entity.getLong("offsetLength")

            video.offsetPosition = entity.getLong("offsetPosition")

            // Length is read from the "length" column.
            video.length = entity.getLong("length")

            video.processTime = entity.getLong("process_time")

            video.thumbnail = entity.getString("thumbnail")

            // timestamp takes the row's create_time; the separate created property stays 0.
            video.timestamp = entity.getLong("create_time")

            /*Set the like state*/

            video.external = LikeState()

            // external?.isLiked only writes because external was just set; with external null the
            // assignment would be skipped silently.
            video.external?.isLiked = entity.getBoolean(likeStateKey)

            /*Set additional video data*/
            video.fragmentType = FragmentType.fromValue(entity.getString("type"))
                ?: FragmentType.USER_VIDEO_FRAGMENT
            video.description = entity.getString("description")

            /*Set player fragment data*/
            video.fragment = video.Fragment()

            // These null-safe writes depend on the Fragment created just above; Fragment is an
            // inner class, so it is built through this Video.
            video.fragment?.url = entity.getString("uri")
            video.fragment?.shareUrl = entity.getString("share_uri")
            video.fragment?.isPrivate = entity.getBoolean("isPrivate")

            // Assigning accessData directly makes the field non-null, so the getter never parses
            // context for videos built from a row.
            video.fragment?.accessData = AccessInfo()

            video.fragment?.accessData?.key = entity.getString("key")
            video.fragment?.accessData?.eid = entity.getInt("eid")


            return video

        }

    }

    /**
     * Recomputed on every read against the profile id in ProtobrainSettings; it is false whenever
     * getProfileId returns null.
     */
    val isOwnProfile: Boolean
        get() {
            val id = ProtobrainSettings.Companion.getInstance().getProfileId()
            return id != null && profileId == id
        }

    @com.google.gson.annotations.SerializedName("profile_id")
    var profileId: Int = 0

    @com.google.gson.annotations.SerializedName("id")
    var videoId: Int = 0

    @com.google.gson.annotations.SerializedName("offset_length")
    var offsetLength: Long? = null

    @com.google.gson.annotations.SerializedName("offset_position")
    var offsetPosition: Long? = null

    @com.google.gson.annotations.SerializedName("is_private")
    private var isPrivate: Boolean = false

    @com.google.gson.annotations.SerializedName("external")
    var external: LikeState? = null


    /**
     * The length of the current video
     */
    @com.google.gson.annotations.SerializedName("length")
    var length: Long = 0


    @com.google.gson.annotations.SerializedName("process_time")
    var processTime: Long = 0


    @com.google.gson.annotations.SerializedName("fragment")
    var fragment: Fragment? = null

    @com.google.gson.annotations.SerializedName("platform_client_id")
    var platformClientId: Int = 0


    @com.google.gson.annotations.SerializedName("description")
    var description: String? = null


    @com.google.gson.annotations.SerializedName("data_layer_id")
    var dataLayerId: Int = 0


    @com.google.gson.annotations.SerializedName("start")
    private var start: Long = 0

    @com.google.gson.annotations.SerializedName("end")
    private var end: Long = 0


    @com.google.gson.annotations.SerializedName("title")
    private var title: String? = null


    @com.google.gson.annotations.SerializedName("short_title")
    var shortTitle: String? = null

    @com.google.gson.annotations.SerializedName("thumbnail")
    var thumbnail: String? = null

    /**
     * Each new instance gets a fresh random UUID; a uuid from JSON or from fromEntity overwrites
     * it.
     */
    @com.google.gson.annotations.SerializedName("uuid")
    var uuid: String = UUID.randomUUID().toString()

    /**
     * To mark if the current video is invalid or not.
     */
    @com.google.gson.annotations.SerializedName("is_invalid")
    var isInvalid: Boolean = false

    @com.google.gson.annotations.SerializedName("timestamp")
    var timestamp: Long = 0

    @com.google.gson.annotations.SerializedName("likes_count")
    var likesCount: Int = 0

    /**
     * The video is synced with the server.
     */
    @com.google.gson.annotations.SerializedName("sent_to_server")
    private var sentToServer: Boolean = true

    /**
     * Defaults to USER_VIDEO_FRAGMENT; Gson maps the JSON strings through the SerializedName on
     * each constant.
     */
    @com.google.gson.annotations.SerializedName("fragment_type")
    var fragmentType = FragmentType.USER_VIDEO_FRAGMENT

    /**
     * The date when this video was created.
     */
    @com.google.gson.annotations.SerializedName("created")
    var created: Long = 0


    /**
     * Built by fromEntity from the key and eid columns, or parsed by Gson from a fragment's
     * context object.
     */
    open class AccessInfo {

        @com.google.gson.annotations.SerializedName("key")
        var key: String? = null

        @com.google.gson.annotations.SerializedName("eid")
        var eid: Int? = null

        @com.google.gson.annotations.SerializedName("access_keys")
        val accessKeys = mutableListOf<String>()

    }

    class LikeState {

        @com.google.gson.annotations.SerializedName("was_liked")
        var isLiked: Boolean = false

    }


    inner class Fragment {

        @com.google.gson.annotations.SerializedName("type")
        private var type: String? = null

        @com.google.gson.annotations.SerializedName("url")
        var url: String? = null

        @com.google.gson.annotations.SerializedName("share_url")
        var shareUrl: String? = null

        /**
         * Kept as raw JSON so its shape can be checked before it is parsed into AccessInfo.
         */
        @com.google.gson.annotations.SerializedName("context")
        private var context: com.google.gson.JsonElement? = null


        /**
         * The parsed access data. eid + key or access key array
         *
         * @return The parsed [AccessInfo]
         */
        var accessData: AccessInfo? = null
            get() {
                // Parses only when nothing is cached and context is a JSON object; an array,
                // primitive or missing context leaves the result null. The parsed value is stored
                // in the field, so later reads skip parsing, and a non-null value assigned through
                // the setter takes precedence over context.
                if (field == null && context != null && context?.isJsonObject() == true) {
                    field = ResourceUtils.GSON.fromJson(context, AccessInfo::class.java)
                }
                return field
            }

        @com.google.gson.annotations.SerializedName("is_private")
        var isPrivate: Boolean = false

        @com.google.gson.annotations.SerializedName("access_type")
        var accessType: String? = null

        @com.google.gson.annotations.SerializedName("facecast_numeric_id")
        var facecastNumericId: Int? = null

    }

    /**
     * Each constant carries the same lowercase text twice, in SerializedName for Gson and in type
     * for fromValue, so both must change together.
     */
    enum class FragmentType(val type: String) {
        /**
         * The fragment that represents the user generated video
         */
        @com.google.gson.annotations.SerializedName("user_video_fragment") USER_VIDEO_FRAGMENT("user_video_fragment"),
        /**
         * The fragment that represents the editor generated video
         */
        @com.google.gson.annotations.SerializedName("editor_video_fragment") EDITOR_VIDEO_FRAGMENT(
                "editor_video_fragment"),
        /**
         * The fragment that represents a full stream.
         */
        @com.google.gson.annotations.SerializedName("full_stream") FULL_STREAM("full_stream");

        companion object {


            /**
             * Lowercases the input and returns the first constant whose type equals it, or null
             * when none does; for example "Full_Stream" becomes "full_stream" and gives
             * FULL_STREAM, while "clip" gives null, which fromEntity turns into
             * USER_VIDEO_FRAGMENT.
             */
            fun fromValue(type: String): FragmentType? {

                val values = values()

                for (value in values) {

                    if (value.type == type.toLowerCase()) {

                        return value

                    }

                }

                return null

            }

        }

    }
}

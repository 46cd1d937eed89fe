/*
 * Reads the ids of a profile and a platform client, each nested as an object with an "id" field.
 * Either reference is null when its object is absent, and a present object without an id gives 0.
 */
package biz.i20.alridor.video.data.content

class ProfileInfo {

    @com.google.gson.annotations.SerializedName("profile")
    val profile: ProfileRef? = null

    @com.google.gson.annotations.SerializedName("platform_client")
    val platformClient: PlatformClientRef? = null

    class ProfileRef {

        @com.google.gson.annotations.SerializedName("id")
        val profileId: Int = 0

    }

    class PlatformClientRef {

        @com.google.gson.annotations.SerializedName("id")
        val platformClientId: Int = 0

    }

}

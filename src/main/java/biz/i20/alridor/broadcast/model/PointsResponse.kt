/*
 * Parses per-user point entries from "data", each with user info, points, maximum points, a last
 * update time and tid. toRealm turns one entry into a Profile created inside
 * RealmEntityStore.executeInRealm, and returns it wrapped in an EntityWrapper. The nested UserInfo
 * fields default to 0 or an empty string, so an entry without "userInfo" still gives an id of 0.
 */
package biz.i20.alridor.broadcast.model

import app.access.RealmEntityStore
import app.user.model.ApiResult
import biz.i20.data.database.model.Profile
import biz.i20.data.database.wrapper.EntityWrapper
import com.google.gson.annotations.SerializedName

class PointsResponse(@SerializedName("data") val data: List<UserPoints> = emptyList()) :
    ApiResult() {

    class UserPoints(
        @SerializedName("pid")
        val pid: Int = 0,
        @SerializedName("userInfo")
        val userInfo: UserInfo = UserInfo(),
        @SerializedName("points")
        val points: Int = 0,
        @SerializedName("max_points")
        val maxPoints: Int = 0,
        @SerializedName("last_update")
        val lastUpdate: Long = 0,
        @SerializedName("tid")
        val tid: Int = 0
    ) {
        /**
         * pid becomes the profile position. userInfo.id, points and tid are stored under the keys
         * USER_ID, points and tid, and lastUpdate is stored under "created". The name, surName,
         * imageUrl and maxPoints fields are not copied.
         */
        fun toRealm(): EntityWrapper {
            return RealmEntityStore.executeInRealm { realm ->
                EntityWrapper(Profile.factory.create(realm, null).also { profile ->
                    profile.setPosition(pid)
                    profile.putValue(realm, "USER_ID", userInfo.id)
                    profile.putValue(realm, "points", points)
                    profile.putValue(realm, "tid", tid)
                    profile.putValue(realm, "created", lastUpdate)
                })
            }
        }
    }

    class UserInfo(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String = "",
        @SerializedName("surName")
        val surName: String = "",
        @SerializedName("imageUrl")
        val imageUrl: String = ""
    )
}

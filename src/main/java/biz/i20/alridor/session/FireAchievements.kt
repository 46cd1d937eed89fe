/*
 * Tracks fire taps for one app instance. A preference store keeps the current fire event id and a
 * running tap count. postAchievement bumps that count, shows a milestone dialog on the 1st, 10th,
 * 30th and 50th tap, and then returns the API request that reports the tap with a trusted
 * timestamp. isFireComplete checks the stored event's progress.
 */
package biz.i20.alridor.session

import androidx.appcompat.app.AppCompatActivity
import app.prefs.PreferenceStore
import app.access.RealmEntityStore
import app.user.model.ApiResult
import biz.alridor.ids.R
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.achievement.AchievementFragment
import biz.i20.alridor.saas.AppInstance
import biz.i20.alridor.util.AppUtils
import biz.i20.alridor.util.cache2.ZalveroInstanceCache
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.Response

class FireAchievements(zalveroInstance: AppInstance) {

    private val prefs = FirePrefs(zalveroInstance)

    fun getFireEventId(): Int = prefs.getFireEventId()

    /**
     * The stored id defaults to -1, so an unset id, and also 0, count as having no fire event.
     */
    fun hasFireEvent() = getFireEventId() > 0

    /**
     * The count is incremented and any dialog is shown at call time, regardless of what later
     * happens to the returned request.
     */
    fun postAchievement(tagType: String, activity: AppCompatActivity): Single<Response<ApiResult>> {
        showFireDialog(activity)

        val api = ZalveroApiManager.current
        return api.tagTapped(tagType, getFireEventId(), TrustedTime.INSTANCE.trustedTimeSeconds)
    }

    fun isFireComplete(): Boolean {
        // With no fire event set, the fire counts as complete.
        if (!hasFireEvent()) return true

        val eventEntity = RealmEntityStore.findEntity("event", getFireEventId())
        // The fire is complete only at exactly 100 percent progress; a stored id whose event is
        // not found in the store also counts as complete.
        return if (eventEntity != null) AppUtils.getEventProgressPercent(eventEntity) == 100 else true
    }

    fun setFireEventId(eventId: Int) {
        prefs.setFireEventId(eventId)
    }

    private fun showFireDialog(activity: AppCompatActivity) {
        prefs.incrementFireAmount()

        // The count is read after the increment, so the first call sees 1. For example, after 9
        // earlier taps this call sees 10 and shows the ten-tap dialog. The 11th and every tap
        // after the 50th get no dialog.
        val fireAchievementDialog = when (prefs.getFireAmount()) {
            1 -> AchievementFragment.factory.newInstance(
                R.drawable.fire_achievement_first,
                activity.getString(R.string.achievement_first_fire_title),
                activity.getString(R.string.achievement_first_fire_subtitle)
            )

            10 -> AchievementFragment.factory.newInstance(
                R.drawable.fire_achievement_10,
                activity.getString(R.string.achievement_10_fire_title),
                activity.getString(R.string.achievement_10_fire_subtitle)
            )

            30 -> AchievementFragment.factory.newInstance(
                R.drawable.fire_achievement_30,
                activity.getString(R.string.achievement_30_fire_title),
                activity.getString(R.string.achievement_30_fire_subtitle)
            )

            50 -> AchievementFragment.factory.newInstance(
                R.drawable.fire_achievement_50,
                activity.getString(R.string.achievement_50_fire_title),
                activity.getString(R.string.achievement_50_fire_subtitle)
            )

            else -> null
        }
        // Only the milestone counts produce a dialog; it is shown with an empty fragment tag.
        fireAchievementDialog?.show(activity.supportFragmentManager, "")
    }

    /**
     * Gson writes these fields under the keys session_id and timestamp.
     */
    class FireSessionRecord(
        @SerializedName("session_id")
        private val sessionId: Int,

        @SerializedName("timestamp")
        private val timestamp: Long
    )

    /**
     * Both keys live in the FIRE_PREFERENCES preferences obtained for the given app instance.
     */
    private class FirePrefs(zalveroInstance: AppInstance) :
        PreferenceStore(AppUtils.INSTANCE.getSharedPreferences("FIRE_PREFERENCES", zalveroInstance)) {

        fun getFireEventId(): Int = getInt("PREF_FIRE_EVENT_ID", -1)

        fun getFireAmount(): Int = getInt("PREF_FIRE_AMOUNT", 0)

        fun incrementFireAmount() = put("PREF_FIRE_AMOUNT", getFireAmount() + 1)

        fun setFireEventId(eventId: Int) = put("PREF_FIRE_EVENT_ID", eventId)
    }

    /**
     * The companion is a ZalveroInstanceCache built with this class's constructor.
     */
    companion object Factory : ZalveroInstanceCache<FireAchievements>(::FireAchievements) {

    }
}

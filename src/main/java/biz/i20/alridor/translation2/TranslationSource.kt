/*
 * Turns one Broadcast into a TranslationResult wrapped in a Single. createSource first rejects
 * ended broadcasts, then branches on the source type. Embedded HTML passes through unchanged.
 * COMDI HTML gets login and registration attributes for the current user, built with the escaping
 * helpers. YouTube becomes either a fetched ActivityPart or a plain URL, and other sources fail.
 */
package biz.i20.alridor.translation2

import android.content.Context
import biz.i20.alridor.session.UserManager
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.translation2.result.ActTranslation
import biz.i20.alridor.translation2.result.EmbeddedTranslation
import biz.i20.alridor.translation2.result.TranslationFailure
import biz.i20.alridor.translation2.result.TranslationResult
import biz.i20.alridor.translation2.result.YoutubeTranslation
import biz.i20.data.database.catalog.Broadcast
import biz.i20.data.database.profile.Profile
import biz.i20.fire_android.partitem.ActivityPart
import biz.i20.fire_android.player.gap.PlayerGapError
import biz.i20.fire_android.repository2.ContentRemoteRepository
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime

internal class TranslationSource(private val translation: Broadcast) {

    /**
     * Read once at construction, so isFireModuleEnabled is taken from the settings current at that
     * moment.
     */
    private val settings: SettingsManager = SettingsManager.Companion.current

    private var cachedPlayer: LayoutHolder? = null

    // Quotes in user data must not break the JSON value or the HTML attribute
    private fun jsonValue(value: Any?): String =
        value.toString().replace("\\", "\\\\").replace("\"", "\\\"")

    /**
     * & is escaped first so the &#39; it produces is not escaped again; O'Neil becomes O&#39;Neil.
     */
    private fun attributeValue(value: String): String =
        value.replace("&", "&amp;").replace("'", "&#39;")

    /**
     * A profile named Ann Lee gives data-login='Ann Lee'.
     */
    private fun loginAttribute(profile: Profile) =
        """data-login='${attributeValue("${profile.name} ${profile.surName}")}'"""

    /**
     * Builds a JSON object with idnumber, an empty company, name and surname. jsonValue escapes
     * each value, attributeValue escapes the whole object, and the result sits inside single
     * quotes.
     */
    private fun registrationAttribute(profile: Profile): String = "data-registration='" + attributeValue(
        "{\"idnumber\":\"" + jsonValue(profile.entity.getString("idNumber")) + "\",\"company\":\"\",\"name\":\"" +
                jsonValue(profile.name) + "\",\"surname\":\"" + jsonValue(profile.surName) + "\"}"
    ) + "'"

    private fun importAct(broadcast: Broadcast) = ContentRemoteRepository()
        .fetchUrlResult(broadcast.link)
        .map { ActivityPart(it.act!!) }

    private fun injectComdiAuth(s: String): String {
        val user: Profile? = UserManager.FACTORY.instance().getUser()?.let(::Profile)
        // Injection only happens when the broadcast has enableComdiAutoAuth and a user is logged
        // in. Otherwise the HTML is returned unchanged.
        if (translation.hasFlag("enableComdiAutoAuth") and (user != null)) {
            // data-login='user1' data-registration='registration1'
            val reg = registrationAttribute(user!!)
            val loginAttr = loginAttribute(user)
            // The attributes go before the first src=. For example, <iframe src=x> becomes <iframe
            // data-login='…' data-registration='…' src=x>. Without src= the string is returned
            // unchanged.
            val idx = s.indexOf("src=")
            if (idx >= 0) {
                return arrayOf(s.substring(0, idx), loginAttr, " ", reg, " ", s.substring(idx))
                    .joinToString("")
            }
            return s
        }
        return s
    }

    /**
     * An ended broadcast fails unless isWatchAfterEnd is set; otherwise it continues to the
     * source type.
     */
    fun createSource(): Single<out TranslationResult> {
        // A null endDate counts as not ended. An ended broadcast continues only when
        // isWatchAfterEnd is set.
        if (translation.endDate?.isBefore(ZonedDateTime.now()) == true) {
            if (!translation.isWatchAfterEnd)
                return Single.just(TranslationFailure(PlayerGapError.TRANSLATION_IS_OVER))
        }
        return when (translation.source) {
            Broadcast.Source.EMBEDDED -> Single.just(EmbeddedTranslation(translation.embeddedPlayer))
            Broadcast.Source.COMDI -> Single.just(
                EmbeddedTranslation(
                    injectComdiAuth(translation.embeddedPlayer)
                )
            )
            // With the fire module enabled, broadcast.link is fetched and wrapped as an
            // ActTranslation. Otherwise a blank link fails with TRANSLATION_NO_URL.
            Broadcast.Source.YOUTUBE -> if (settings.isFireModuleEnabled) importAct(translation).map {
                ActTranslation(it)
            }
            else {
                val url = translation.link
                if (url.isBlank())
                    Single.just(TranslationFailure(PlayerGapError.TRANSLATION_NO_URL))
                else Single.just(YoutubeTranslation(url))
            }

            else -> Single.just(TranslationFailure(PlayerGapError.TRANSLATION_ONLY_WEB))
        }
    }

    /**
     * Returns cachedPlayer when set, otherwise a new holder from the factory.
     */
    fun getPlayer(ctx: Context): LayoutHolder {
        return cachedPlayer ?: LayoutHolder.factory.create(ctx)
    }

}

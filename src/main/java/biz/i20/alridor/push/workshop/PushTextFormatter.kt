package biz.i20.alridor.push.workshop

import android.content.Context
import app.user.model.Role
import biz.alridor.ids.R
import biz.i20.alridor.componentdsl.appContext
import biz.i20.alridor.push.model.PushDetailed
import biz.i20.data.database.d.q.channel.Channel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * The values the push editor's options show: the chosen channel, users, roles, addressees and
 * the sending time. The nullable ones give null when nothing is chosen, so the option shows its
 * own "not selected" text.
 */
object PushTextFormatter {

    @JvmField
    val lookup = AddresseeLookup()

    private val dateTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)

    fun formatSelection(ctx: Context?, channel: Channel?): CharSequence =
        channel?.name ?: (ctx ?: appContext).getString(R.string.not_selected)

    fun formatUserCount(users: List<Int>?): CharSequence? {
        if (users.isNullOrEmpty()) return null
        return appContext.resources.getQuantityString(R.plurals.users, users.size, users.size)
    }

    fun joinRoles(roles: List<Role>?): String? =
        roles?.takeIf { it.isNotEmpty() }?.joinToString(", ") { it.name }

    /**
     * A push without a fixed date is sent at once.
     */
    fun formatDate(push: PushDetailed): CharSequence {
        val dateTime = push.getFixedDateTime() ?: return appContext.getString(R.string.push_send_now)
        return appContext.getString(R.string.push_planned_date, formatDateTime(dateTime))
    }

    @JvmStatic
    fun formatDateTime(dateTime: LocalDateTime?): String = dateTime?.format(dateTimeFormatter) ?: ""

    class AddresseeLookup {
        /**
         * A push with no addressees goes to every user.
         */
        fun lookUp(push: PushDetailed): CharSequence = appContext.getString(
            if (push.isBlankTargets()) R.string.all_users else R.string.addressees_selected
        )
    }
}

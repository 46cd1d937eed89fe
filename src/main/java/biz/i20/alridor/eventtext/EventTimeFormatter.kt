/*
 * Builds display text for an event entity: its time range, relative "starts in" and "ends in"
 * labels, and whether it has expired. Start and end come from the entity's asset summary when it
 * has one and otherwise from its date fields, and they are read again on every access. The expiry
 * result is worked out once, on first use, and reused after that. The label methods return empty
 * strings when the settings flag is on or the event has expired. The companion holds shared
 * helpers: formatters built from string resources, a relative-time formatter, view dimming and
 * place-name joining.
 */
package biz.i20.alridor.eventtext

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.ui.util.ViewGroupUtilsKt.flattenViewTree
import biz.alridor.ids.R
import biz.i20.alridor.stream.FavoritesKt.isFavorite
import biz.i20.alridor.component.Component
import biz.i20.alridor.place.model.Place
import biz.i20.alridor.place.model.PlaceImageResolver
import biz.i20.alridor.permission.PermissionChecker
import biz.i20.alridor.settings.SettingsManager
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.filter.DateEqualFilter
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

class EventTimeFormatter constructor(
    private val component: Component?,
    private val entity: EntityWrapper
) {

    /**
     * Uses the first asset summary entry's start if there is one, otherwise the "dateStart" field;
     * the getter runs again on every read.
     */
    private val start: ZonedDateTime
        get() =
            (entity.assetSummary?.firstOrNull()?.start ?: entity.getDate("dateStart"))

    /**
     * Mirrors start, using the last summary entry's end or the "dateEnd" field.
     */
    private val end: ZonedDateTime
        get() =
            (entity.assetSummary?.lastOrNull()?.end ?: entity.getDate("dateEnd"))

    private val allDay = entity.getBoolean("isAllDayEvent")

    private val enabled =
        SettingsManager.Companion.current.enableSecondaryEventInformation()

    /**
     * Evaluated on the first isExpiredCached call and kept afterwards, so it does not change if
     * the event expires while this object lives.
     */
    private val expired by lazy(this::isExpired)

    /** Startet das Event innerhalb der nächsten zwei Tage? */
    private fun isStartingSoon(): Boolean {
        val now = ZonedDateTime.now()
        val start = this.start
        // toDays truncates, so an event 47 hours away counts as 1 day and passes, while one 48
        // hours away does not.
        return start.isAfter(now) && (Duration.between(now, start).toDays() < 2)
    }

    /** Zeitraum des Events an dem Tag, nach dem per "date_equal" gefiltert wird */
    private fun formatTimeRange(context: Context): String? {
        // Only the first "date_equal" filter is considered; with no component, filter or matching
        // range, the result is null.
        val filter = component?.voteContext?.filterManager?.filters?.firstOrNull { it.isType("date_equal") } as DateEqualFilter?
        return filter?.let { entity.assetSummary?.findRangeContaining(it.date) }?.run {
            // A range within one day shows only times; a range spanning days shows dates.
            val formatter = if (this.isSameDay()) {
                Helpers.getTimeFormatter(context)
            } else {
                Helpers.getDateFormatter(context)
            }
            context.getString(R.string.event_time_format, formatter.format(start), formatter.format(end))
        }
    }

    fun isExpired(): Boolean {
        val start = this.start
        val now = ZonedDateTime.now()

        // An all-day event expires after the day following its start: one starting on the 10th
        // gives actualEnd on the 11th and is expired from the 12th.
        return if (allDay) {
            val actualEnd = start.plusDays(1).toLocalDate()
            actualEnd.isBefore(LocalDate.now())
        } else {
            // Picks the end by which fields exist: "dateEnd", then the start itself, then the last
            // summary end; with none of these the event is treated as not expired.
            val end = when {
                entity.has("dateEnd") -> this.end
                entity.has("dateStart") -> start
                else -> {
                    entity.assetSummary?.lastOrNull()?.end ?: return false
                }
            }
            end.isBefore(now)
        }
    }

    fun isExpiredCached(): Boolean = expired

    /** Ist das Event im gefragten.abgefragtem. Zeitraum? */
    private fun isOngoing(): Boolean {
        val start = this.start

        val now  = ZonedDateTime.now()
        // All-day events count as ongoing when day and month match today; timed events count when
        // now lies strictly between start and end.
        return if (allDay) {
            start.dayOfMonth == now.dayOfMonth && start.monthValue == now.monthValue
        } else {
            end.isAfter(now) && now.isAfter(start)
        }
    }

    /** export von [SettingsManager.enableSecondaryEventInformation] */
    fun isEnabled() = enabled

    /** In wieviel Zeit startet das Event? */
    fun getStartsInDuration(ctx: Context): String {
        return formatRelativeTime(ctx, start)
    }

    /** Wie [getStartsInDuration], mit vorangestelltem [R.string.starts_in] */
    fun getStartsInLabel(ctx: Context): String {
        // Returns an empty label when the flag is on or the event has expired.
        if (enabled ||
            isExpiredCached()
        ) {
            return ""
        }

        // Favorites get a countdown whenever they have not begun yet; other events only when
        // isStartingSoon holds.
        return (if (isFavorite(entity) && !isOngoing() && !isExpiredCached()) {
            "${ctx.getString(R.string.starts_in)} ${getStartsInDuration(ctx)}"
        } else if (isStartingSoon()) {
            "${ctx.getString(R.string.starts_in)} ${getStartsInDuration(ctx)}"
        } else {
            ""
        }).trim()
    }

    fun getEndsInLabel(ctx: Context): String {
        val res = ctx.resources
        if (enabled || isExpiredCached() || !isOngoing()) {
            return ""
        }

        // If formatRange returns null, the label is empty.
        return TimeBetweenFormatter.instance.formatRange(ctx, ZonedDateTime.now(), end)
            ?.let { "${res.getString(R.string.ends_in)} $it" }
            ?.trim() ?: ""
    }

    fun getTimeText(ctx: Context): String {
        val start = this.start
        // Priority order: the filtered day's range, then the all-day text, then start to end, and
        // finally the start time alone.
        return formatTimeRange(ctx) ?: when {
            allDay -> ctx.getString(R.string.entire_day)

            entity.has("dateEnd") -> {
                val end = this.end
                val formatter = if (start.toLocalDate() == end.toLocalDate()) {
                    Helpers.getTimeFormatter(ctx)
                } else {
                    Helpers.getDateFormatter(ctx)
                }
                ctx.getString(
                    R.string.event_time_format,
                    formatter.format(start),
                    formatter.format(end)
                )
            }
            else -> Helpers.getTimeFormatter(ctx).format(start)
        }
    }

    /**
     * Pairs a unit with its count so that formatAmount can render a single part such as hours.
     */
    data class ChronoUnitToAmount(val chronoUnit: ChronoUnit, val amount: Int)

    companion object Helpers {
        /** The companion under the names Java callers use. */
        @JvmField
        val helpers: Helpers = this

        @JvmField
        val Companion: Helpers = this

        fun dimTextViews(dim: Boolean, root: ViewGroup) {
            // 0.3 gives an alpha of (255 × 0.3).toInt() = 76 on each TextView's colour list.
            val alpha = if (dim) 0.3F else 1.0F
            flattenViewTree(root).filterIsInstance(TextView::class.java).forEach {
                it.setTextColor(it.textColors.withAlpha((255 * alpha).toInt()))
            }
        }

        /**
         * With the permission, each ancestor chain becomes its names joined by ", ", and the
         * chains are joined by " | "; without it, only child place names are joined.
         */
        fun getPlaceName(entity: EntityWrapper) = if (PermissionChecker.INSTANCE.canUseGlobalFunction("showParentPlaceOnEventList")) {
            PlaceImageResolver.instance.ancestorChains(entity).joinToString(" | ") { chain ->
                // leere Namen herausfiltern
                chain.map { it.name }.filter { it.isNotBlank() }.joinToString(", ")
            }
        } else {
            PlaceImageResolver.instance.childPlaces(entity).joinToString(" | ", transform = Place::name)
        }

        fun getDateFormatter(ctx: Context): DateTimeFormatter = DateTimeFormatter.ofPattern(ctx.getString(R.string.normal_date_format))
        fun getTimeFormatter(ctx: Context): DateTimeFormatter = DateTimeFormatter.ofPattern(ctx.getString(R.string.normal_time_format))

        /** Date and time, for ranges that span several days. */
        fun getRangeFormatter(ctx: Context): DateTimeFormatter = DateTimeFormatter.ofPattern(
            ctx.getString(R.string.normal_date_format) + " " + ctx.getString(R.string.normal_time_format))

        /**
         * Chooses the units by distance: 90 minutes gives HOURS.between = 1, so hours and minutes
         * are used; 30 hours gives days and hours; 3 days or more gives days only.
         */
        fun formatRelativeTime(ctx: Context, from: ZonedDateTime): String {
            val now = ZonedDateTime.now()
            val timeBetween = TimeBetweenFormatter.instance.between(now, from)

            // unter zwei Stunden: Stunden und Minuten, unter zwei Tagen: Tage und Stunden, sonst nur Tage
            val unitsToUse: List<ChronoUnit> = if (ChronoUnit.HOURS.between(now, from) < 2) {
                listOf(ChronoUnit.HOURS, ChronoUnit.MINUTES)
            } else if (ChronoUnit.DAYS.between(now, from) < 2) {
                listOf(ChronoUnit.DAYS, ChronoUnit.HOURS)
            } else {
                listOf(ChronoUnit.DAYS)
            }

            // Zero amounts are dropped, so 0 hours and 45 minutes renders only the minutes part.
            return unitsToUse.map { ChronoUnitToAmount(it, timeBetween.map.getValue(it).toInt()) }
                .filter { it.amount > 0 }
                .mapNotNull { TimeBetweenFormatter.instance.formatAmount(ctx, it) }
                .joinToString(" ")
        }
    }
}

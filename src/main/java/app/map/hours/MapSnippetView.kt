/*
 * Fills a map place snippet card from a MapSnippetInfo. Factory.create inflates the layout into a
 * parent and looks up every child view; bind then writes the title, address, HTML comment, phone
 * rows, grouped opening hours and event count, and sets each icon or divider's visibility from
 * whether its text is non-blank. Taps on the substrate and on phone numbers go to the two callback
 * properties, which default to no-ops and may be assigned after construction. fadeIn and fadeOut
 * hand the root to LabelAnimator.
 */
package app.map.hours

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.res.LayoutIds
import app.res.PluralIds
import app.res.ViewIds
import app.ui.text.setHtmlOrGone
import app.ui.text.setTextOrGone
import app.ui.text.setVisibleOrGone
import app.ui.text.setVisibleOrInvisible
import app.ui.util.ClickableColorSpan
import app.ui.util.LabelAnimator
import geomap.model.GeoMapPlace
import geomap.model.PhoneNumber

internal class MapSnippetView(
    private val root: View,
    private val substrate: View,
    arrow: ImageView,
    private val title: TextView,
    private val address: TextView,
    private val addressIcon: ImageView,
    private val description: TextView,
    private val divider: View,
    private val phoneContainer: LinearLayout,
    private val schedule: TextView,
    private val scheduleIcon: ImageView,
    private val events: TextView
) {

    init {
        // The lambda reads onSubstrateClick when the tap happens, so assigning the property later
        // still takes effect.
        substrate.setOnClickListener { onSubstrateClick() }
    }

    fun bind(model: MapSnippetInfo) {
        val place = model.place
        title setTextOrGone place.title

        val address = place.address
        this.address setTextOrGone address
        // Whitespace-only addresses count as blank and hide the icon.
        addressIcon setVisibleOrGone address.isNotBlank()

        val comment = place.comment
        description setHtmlOrGone comment
        divider setVisibleOrGone comment.isNotBlank()

        bindPhones(place)
        bindSchedule(place, scheduleIcon, schedule)
        // Only the number of allowed events is shown.
        bindEventsCount(model.allowedEvents.size, events)
    }

    private fun bindEventsCount(count: Int, view: TextView) {
        val resources = view.context.resources
        val eventsCount = when {
            // Zero or negative gives null and no plural string; for 3, the quantity string for 3
            // is formatted with 3.
            count <= 0 -> null
            else -> resources.getQuantityString(PluralIds.session, count, count)
        }
        view setTextOrGone eventsCount
    }

    private fun bindSchedule(place: GeoMapPlace, icon: ImageView, view: TextView) {
        val ctx = view.context
        // Each group is described on its own line; an empty list trims to "" and hides the icon.
        val schedule = place.groupedOpeningHours
            .joinToString("\n") { it.describe(ctx) }
            .trim()
        view setTextOrGone schedule
        icon setVisibleOrGone schedule.isNotEmpty()
    }

    private fun bindPhones(place: GeoMapPlace) {
        // Clearing old rows first stops repeated bind calls from stacking phone rows.
        phoneContainer.removeAllViews()
        val inflater = LayoutInflater.from(root.context)
        val phones = place.phones
        phoneContainer setVisibleOrGone phones.isNotEmpty()
        phones
            .mapIndexed { index, phoneNumber ->
                createPhoneRow(inflater, index == 0, phoneNumber)
            }
            .forEach(phoneContainer::addView)
    }

    private fun createPhoneRow(
        inflater: LayoutInflater, isFirst: Boolean, phoneNumber: PhoneNumber
    ): View {
        // attachToRoot is false because bindPhones adds the row itself.
        val phoneRow = inflater.inflate(LayoutIds.view_geo_map_snippet_phone, phoneContainer, false)

        // Phone and comment are joined by a space, so an empty comment leaves a trailing space.
        val textToSpan = phoneNumber.let { "${it.phone} ${it.comment}" }
        // Only the number itself is clickable, the comment after it is plain text
        val phoneSpan = SpannableString(textToSpan).apply {
            val colorStateList = ContextCompat.getColorStateList(
                root.context, ColorIds.zalvero_text_color_link_selector
            )
            val span = ClickableColorSpan(colorStateList!!) { onPhoneSelected(phoneNumber) }
            // The span covers only the number: phone "123" in "123 office" spans 0 to 3.
            setSpan(span, 0, phoneNumber.phone.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        phoneRow.findViewById<TextView>(ViewIds.phone)!!.apply {
            text = phoneSpan
            // LinkMovementMethod lets the clickable span receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        val iconView = phoneRow.findViewById<ImageView>(ViewIds.icon)!!
        iconView setVisibleOrInvisible isFirst

        return phoneRow
    }

    var onSubstrateClick: () -> Unit = {}
    var onPhoneSelected: (PhoneNumber) -> Unit = {}

    fun fadeIn() = LabelAnimator.show(root)

    fun fadeOut() = LabelAnimator.hide(root)

    companion object Factory {
        fun create(ctx: Context, group: ViewGroup?): MapSnippetView {
            // With attachToRoot true and a non-null group, inflate returns the group, so the
            // lookups below search the whole group.
            val rootView = LayoutInflater.from(ctx).inflate(
                LayoutIds.view_geo_map_snippet, group, true
            )
            return MapSnippetView(
                rootView,
                rootView.findViewById(ViewIds.substrate)!!,
                rootView.findViewById(ViewIds.arrow)!!,
                rootView.findViewById(ViewIds.title)!!,
                rootView.findViewById(ViewIds.address)!!,
                rootView.findViewById(ViewIds.address_icon)!!,
                rootView.findViewById(ViewIds.description)!!,
                rootView.findViewById(ViewIds.divider)!!,
                rootView.findViewById(ViewIds.phones)!!,
                rootView.findViewById(ViewIds.schedule)!!,
                rootView.findViewById(ViewIds.schedule_icon)!!,
                rootView.findViewById(ViewIds.events)!!
            )
        }
    }
}

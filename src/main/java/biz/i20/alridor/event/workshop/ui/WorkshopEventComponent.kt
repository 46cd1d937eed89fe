/*
 * Builds an editing screen for an event and keeps the action buttons in step with the edits. The
 * view is inflated first. onViewCreated then takes the event from the component's entity, or
 * fetches it again by id, and passes it to bindTo on the main thread. bindTo builds two view
 * models and the buttons binder, then attaches the title/description, schedule, place, users and
 * comment parts to the inner content container. Each part's change callback changes workshopVm
 * through updateViewModel, which then refreshes the buttons. The companion builds the
 * ViewComponentObject tagged for this component, with or without an entity.
 */
package biz.i20.alridor.event.workshop.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.alridor.ids.ViewIds
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.action.json.EntityImporter
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.event.detail.EventEditPolicy as EventUtils
import biz.i20.alridor.eventworkshop.ui.ActionButtonsBinder
import biz.i20.alridor.eventworkshop.model.EventWorkshopVm
import biz.i20.alridor.component.part.AbstractPart
import biz.i20.alridor.component.part.DateIntervalSelector
import biz.i20.alridor.component.part.DividedLinearPart
import biz.i20.alridor.component.part.PartContainer
import biz.i20.alridor.component.part.PlacePickerSection
import biz.i20.alridor.textinput.TextInputComponent
import biz.i20.alridor.textinput2.EmptyTextInputListener
import biz.i20.alridor.listpage.layout.FlagsDividerLayoutFactory
import biz.i20.alridor.ui.text.TextComponent
import biz.i20.alridor.widget.text.style.BoldBodyTextStyler
import biz.i20.alridor.widget.text.style.CenteredTextStyler
import biz.i20.alridor.ng.engine.component.parts.users.UserGroupPicker
import biz.i20.alridor.place.model.Place
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.user.rel.model.UserRelGroup
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ViewComponentObject
import biz.i20.data.database.catalog.Event as Event2
import biz.i20.data.database.catalog.TextFormat
import com.google.android.material.button.MaterialButton
import io.reactivex.Single
import org.threeten.bp.ZoneOffset

class WorkshopEventComponent(
    obj: PageViewModel<*, *>,
    component: Component
) : ViewComponentBase(obj, component) {
    /**
     * Both view models come from separate factory calls on the same event; initialVm is only read
     * for the format check, while every user edit is written into workshopVm.
     */
    lateinit var initialVm: EventWorkshopVm
    lateinit var workshopVm: EventWorkshopVm
    private lateinit var event: Event2
    /**
     * Set in bindTo together with the view models, so any callback reaching updateViewModel before
     * bindTo would hit an uninitialized lateinit property.
     */
    lateinit var buttons: ActionButtonsBinder

    override fun createView(ctx: Context, group: ViewGroup?): View {
        // attachToRoot is false, so the inflated view is returned unattached and group only
        // supplies layout parameters.
        return LayoutInflater.from(ctx).inflate(
            LayoutIds.component_event_workshop,
            group,
            false
        )
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)

        // When hasPositiveCount accepts the candidate, the event is fetched again by id, parsed by
        // EntityImporter as an "event" entity and rewrapped. Otherwise the candidate is wrapped in
        // Single.just, so both paths share the single subscription below.
        val initialEventCandidate = Event2(componentObject.entity)
        val initialEventSource = if (EventUtils.INSTANCE.hasPositiveCount(initialEventCandidate)) {
            ZalveroApiManager.instance().getEvent(initialEventCandidate.id.toLong())
                .map { EntityImporter.Companion.instance().parseEntity("event", it, true) }
                .map(::EntityWrapper)
                .map(::Event2)
        } else {
            Single.just(initialEventCandidate)
        }

        // The subscription is registered with addDisposable, and its callbacks are delivered on
        // the scheduler passed to observeOn. bindTo touches views, so it must not run on a fetch thread.
        addDisposable(
            initialEventSource
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::bindTo, this::onEventFetchError)
        )
    }


    private fun bindTo(event: Event2) {
        this.event = event

        initialVm = EventWorkshopVm.factory.fromEventOrEmpty(event)
        workshopVm = EventWorkshopVm.factory.fromEventOrEmpty(event)
        buttons = ActionButtonsBinder.factory.create(this, event)


        // The order of this list is the order in which the parts are appended to inner_content.
        val ctx = currentActivity
        for (part in listOf(
            createTitleAndDescrFields(ctx),
            createScheduleField(ctx),
            createPlaceField(ctx),
            createUsersField(ctx),
            createCommentField(ctx)
        )) {
            // The !! throws if the inflated layout has no inner_content view.
            part.attach(view.findViewById<LinearLayout>(ViewIds.inner_content)!!)
        }


        // Both buttons are looked up inside the buttons container, not directly under the root
        // view.
        val negativeButton = view.findViewById<View>(ViewIds.buttons)!!
            .findViewById<MaterialButton>(ViewIds.negative_button)
        val positiveButton = view.findViewById<View>(ViewIds.buttons)!!
            .findViewById<MaterialButton>(ViewIds.positive_button)
        buttons.bind(negativeButton, positiveButton)
    }

    private fun createCommentField(ctx: Context): AbstractPart {
        // The comment is capped at 255, the same limit the title gets.
        val commentField = TextInputComponent(
            this,
            workshopVm.comment,
            ctx.getString(StringIds.comment),
            true, 255, this::onCommentChanged, EmptyTextInputListener()
        )
        return PartContainer(this, listOf(commentField), FlagsDividerLayoutFactory.Companion.createDefault())
    }

    private fun createScheduleField(ctx: Context): AbstractPart {
        // create may return null; in that case a centered notice saying the date cannot be edited
        // takes the picker's place, and either one gets the schedule title.
        val obj = DateIntervalSelector.Companion.create(this, workshopVm, object : DateIntervalSelector.ScheduleChangeListener {
            override fun onScheduleChanged(schedule: DateIntervalSelector.Schedule) {
                applySchedule(schedule)
            }
        })
            ?: TextComponent(
                this,
                CenteredTextStyler(),
                ctx.getString(StringIds.unable_to_edit_date_event_workshop)
            )
        return obj.wrapWithTitle(ctx.getString(StringIds.component_event_workshop_schedule_title))
    }


    private fun createTitleAndDescrFields(ctx: Context): AbstractPart {
        // The warning appears only when isPositive holds for the event id and the initial format
        // is not PLAIN_TEXT. For example, a positive id with a non-plain format adds the notice
        // after the description, and the same false flag is passed to the description input.
        val isCreateMode = EventUtils.INSTANCE.isPositive(event.id)
        val plainPlanPossible = initialVm.format == TextFormat.PLAIN_TEXT

        val textResolution = if (isCreateMode && !plainPlanPossible) {
            TextComponent(
                this,
                CenteredTextStyler(),
                ctx.getString(StringIds.event_not_editable_format_warning)
            )
        } else null


        val titleField = TextInputComponent(
            this,
            workshopVm.title,
            ctx.getString(StringIds.component_event_workshop_general_name_hint),
            true, 255, this::onTitleChanged, EmptyTextInputListener()
        )

        // Unlike the title, the description gets null where the title gets 255, and its fourth
        // argument follows plainPlanPossible.
        val descrField = TextInputComponent(
            this,
            workshopVm.description,
            ctx.getString(StringIds.component_event_workshop_general_description_hint),
            plainPlanPossible, null, this::onDescrChanged, EmptyTextInputListener()
        )



        // listOfNotNull drops the warning when textResolution is null, leaving only the two
        // inputs.
        return PartContainer(
            this,
            listOfNotNull(titleField, descrField, textResolution),
            FlagsDividerLayoutFactory.Companion.createDefault()
        )

    }


    private fun createPlaceField(ctx: Context): AbstractPart {
        val picker = PlacePickerSection(this, workshopVm.places, this::onPlacesChanged)
        return picker
            .wrapWithTitle(ctx.getString(StringIds.component_event_workshop_place_title))
    }

    private fun createUsersField(ctx: Context): AbstractPart {
        val userField = UserGroupPicker.Companion.create(this, workshopVm, this::onUsersChanged)
        return userField.wrapWithTitle(ctx.getString(StringIds.component_meeting_create_title_choose_users))
    }


    /**
     * Every edit goes through here, so the buttons always refresh after workshopVm has changed.
     */
    private fun updateViewModel(f: (EventWorkshopVm) -> Unit) {
        f(workshopVm)
        buttons.refresh()
    }


    private fun onTitleChanged(text: CharSequence) {
        // The text is trimmed before it is stored, so "  Meetup " is saved as "Meetup".
        updateViewModel { it.title = text.toString().trim() }
    }

    private fun onDescrChanged(text: CharSequence) {
        updateViewModel { it.description = text.toString().trim() }
    }

    private fun onCommentChanged(text: CharSequence) {
        updateViewModel { it.comment = text.toString().trim() }
    }

    private fun applySchedule(schedule: DateIntervalSelector.Schedule) {
        updateViewModel { vm ->
            val zone = SettingsManager.Companion.current.timeZone.let(ZoneOffset::of)
            // If vm.date is null, none of the three writes happen and only the button refresh
            // takes place.
            vm.date?.isAllDay = schedule.allDay
            vm.date?.start = schedule.start.toEpochSecond(zone)
            // A schedule with no end stores a null end.
            vm.date?.end = schedule.end?.toEpochSecond(zone)
        }
    }

    private fun onPlacesChanged(places: List<Place>) {
        updateViewModel { it.places = places }
    }

    private fun onUsersChanged(users: List<UserRelGroup>) {
        updateViewModel { it.userGroups = users }
    }

    /**
     * The receiver part becomes the body of a DividedLinearPart, and a bold title text sits above
     * it.
     */
    private fun AbstractPart.wrapWithTitle(title: String?): DividedLinearPart {
        val titleField = TextComponent(
            this@WorkshopEventComponent,
            BoldBodyTextStyler(),
            title
        )

        return DividedLinearPart(
            this@WorkshopEventComponent,
            titleField,
            this, null, 8, null
        )
    }

    /**
     * The error is logged and shown as an alert; bindTo does not run, so the fields and buttons
     * stay unbuilt.
     */
    private fun onEventFetchError(err: Throwable) {
        timber.log.Timber.e(err)
        AlertManager.INSTANCE.showError(err)
    }

    companion object {
        /**
         * No entity is set, so onViewCreated builds its candidate from whatever entity the object
         * holds by default.
         */
        fun createNew(): ViewComponentObject = build(null)

        fun createFor(event: EntityWrapper): ViewComponentObject = build(event)


        fun build(event: EntityWrapper?): ViewComponentObject {
            val obj = ViewComponentObject()
            // This type string tags the object as an event workshop component.
            obj.type = "EVENT_WORKSHOP"

            // A null event leaves entity untouched rather than setting it to null.
            if (event != null) {
                obj.entity = event
            }

            return obj
        }
    }
}

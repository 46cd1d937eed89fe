/*
 * Builds a screen that creates a new meeting or edits an existing one, holding the draft in a
 * lazily built MeetingEvent that every picker and input writes into. createView must run first: it
 * assigns the binding, loads the places usable for meetings and picks a default place, adds the
 * user named by USER_ID as the only participant, and attaches the title, theme and comment inputs.
 * The date, time and place pickers change meetingEvent and then refresh the observable strings the
 * layout shows, which are not bound to the event directly. submit validates the draft and sends a
 * create or update request chosen by mode, while the delete icon, added only in EDIT mode, runs
 * the delete request; each request ends by reloading the meetings.
 */
package biz.i20.alridor.meeting.editor

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import biz.alridor.ids.DrawableIds
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.workshop.dates.DateHolder
import biz.i20.alridor.component.part.AbstractPart
import biz.i20.alridor.ui.spinner.SpinnerComponent
import biz.i20.alridor.textinput.TextInputComponent
import biz.i20.alridor.textinput2.EmptyTextInputListener
import androidx.annotation.StringRes
import biz.i20.alridor.eventtext.MeetingConflictException
import biz.i20.alridor.eventtext.UserPickerList
import biz.i20.alridor.meeting.manager.MeetingManager
import biz.i20.alridor.event.factory.EventFactory
import biz.i20.alridor.place.model.Place as PlaceItem
import biz.i20.alridor.permission.PermissionChecker
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.registry.ThemeManager
import biz.i20.alridor.settings.model.MeetingSettings
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.binding.PhoneVerifyBinding
import biz.i20.alridor.componentdsl.context
import biz.i20.alridor.meeting.editor.SelectableDateRange as EventDaysLimiter
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.observable.ObservableString
import app.access.RealmEntityStore
import biz.i20.alridor.alarm.condition.AnyCondition
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuBuilder
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuItem as MenuItem
import biz.i20.alridor.util.ErrorMessages
import biz.i20.alridor.util.ViewHelper
import biz.i20.alridor.util.dialog.Dialogs.INSTANCE as DialogFactory
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import app.ui.util.AttributeDimensionReader as KeyboardHelper
import timber.log.Timber
import java.util.TimeZone

class MeetingCreateView(obj: PageViewModel<*, *>, component: Component?) :
    ViewComponentBase(obj, component) {


    private val theme = ThemeManager.getInstance()

    /**
     * Holds the chosen place's name, or a prompt to choose one, not the meeting topic.
     */
    val title: ObservableString = ObservableString()
    val date: ObservableString = ObservableString()
    val startTime: ObservableString = ObservableString()
    val endTime: ObservableString = ObservableString()

    /**
     * Stays CREATE until meetingEvent is first read; that lazy initializer sets the final value.
     */
    var mode: Mode = Mode.CREATE
    /**
     * Both formatters call getString while the object is being built, so string resources must be
     * reachable at construction.
     */
    private val timeFormatter =
        DateTimeFormatter.ofPattern(res(StringIds.component_meeting_create_time_format))

    private val dateFormatter =
        DateTimeFormatter.ofPattern(res(StringIds.component_meeting_create_date_format))

    /**
     * Fills the start time and date strings from a start instant; onTimeChanged fills only the end
     * time string.
     */
    private val onDateChanged = { value: ZonedDateTime ->
        startTime.setValue(timeFormatter.format(value))
        date.setValue(dateFormatter.format(value))
    }
    private var onTimeChanged: (ZonedDateTime) -> Unit = { value ->
        endTime.setValue(timeFormatter.format(value))
    }

    private val meetingManager = MeetingManager.instance()
    /**
     * Read once at construction; when true, new meetings start now and the date picker allows any
     * day.
     */
    private val allDatesOfMeeting = SettingsManager.Companion.current.isAllDatesOfMeeting

    /**
     * The event days: the default start for new meetings and the set of days the date picker
     * allows.
     */
    private val dates = DateHolder.INSTANCE.dates

    private lateinit var places: List<EntityWrapper>

    private val interactor by lazy {
        AnyCondition.createForCurrentInstance(currentActivity)
    }

    private lateinit var binding: PhoneVerifyBinding

    /**
     * Minimum meeting length, read once; the time pickers use it to push the other end of the
     * meeting out.
     */
    private val duration: Duration = durationFromSettings()

    // An entity with a key is an existing meeting; otherwise a new one starts
    // on the first available date (or now).
    private val meetingEvent: MeetingEvent by lazy {

        val item = obj.entity
        // An id of 0 or less means a new meeting. Reading this property for the first time also
        // sets mode, so checks of mode are only correct after meetingEvent has been read.
        if (item.id > 0) {
            mode = Mode.EDIT
            MeetingEvent.FACTORY.create(item)
        } else {
            mode = Mode.CREATE
            // A fresh wrapper that holds only the two timestamps; this shadows the outer item.
            val item = EntityWrapper()

            val startDate = when {
                allDatesOfMeeting -> ZonedDateTime.now()
                else -> dates.firstOrNull() ?: ZonedDateTime.now()
            }
            // For example, with a start of 10:00 and a setting of 30 minutes the end is 10:30;
            // with no setting it is 10:05.
            val endDate = startDate + durationFromSettings()
            // Timestamps are stored as epoch seconds under "dateStart" and "dateEnd".
            item.putValue("dateStart", startDate.toEpochSecond())
            item.putValue("dateEnd", endDate.toEpochSecond())

            MeetingEvent.FACTORY.create(item)
        }
    }

    private val participantBinder: ParticipantListBinder =
        ParticipantListBinder(false)


    private fun createCommentField(): AbstractPart =
        TextInputComponent(
            this,
            meetingEvent.description,
            res(StringIds.component_meeting_create_hint_meeting_comment),
            true, null, { text: CharSequence ->
                meetingEvent.description = text.toString().trim()
            }, EmptyTextInputListener()
        )

    private fun createThemeField(): AbstractPart? {
        val list = SettingsManager.Companion.current.eventSettings.meetingSettings.meetingTypes
        val currentName = meetingEvent.meetingCategory
        // selected is null when the meeting's category matches no configured type's machineName.
        val selected = list.firstOrNull {
            it.machineName == currentName
        }
        // Returns null when no meeting types are configured, and the theme wrapper is then left
        // empty.
        if (list.isEmpty())
            return null


        return SpinnerComponent<MeetingSettings.MeetingType>(
            this,
            res(StringIds.select),
            list,
            selected,
            MeetingSettings.MeetingType::name,
            LayoutIds.spinner_dropdown_item, { selectedItem: MeetingSettings.MeetingType ->
                meetingEvent.meetingCategory = selectedItem.machineName
            }, {}
        )
    }

    // Falls back to 5 minutes when the setting is missing or not positive.
    private fun durationFromSettings(): Duration {
        // For example, a null setting gives 5 minutes, and a setting of -3 or 0 also gives 5.
        val dur = SettingsManager.Companion.current.eventSettings.meetingSettings.minutes ?: 5
        val correctDur = if (dur <= 0) 5 else dur

        return Duration.ofMinutes(correctDur.toLong())
    }

    /**
     * The final true puts the dialog in 24-hour mode; the listener gets the chosen hour and
     * minute.
     */
    private fun createTimePicker(time: ZonedDateTime, listener: TimePickerDialog.OnTimeSetListener) =
        TimePickerDialog.newInstance(
            listener,
            time.hour,
            time.minute,
            true
        ).apply {
            accentColor = this@MeetingCreateView.theme.getColor(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR)
            version = TimePickerDialog.Version.VERSION_2
        }

    private fun createTitleField(): AbstractPart = TextInputComponent(
        this,
        meetingEvent.name,
        res(StringIds.component_meeting_create_hint_meeting_topic),
        true, null, { text: CharSequence ->
            meetingEvent.name = text.toString().trim()
        }, EmptyTextInputListener()
    )

    private fun updatePlaceName(context: Context) {
        // Falls back to the choose-place prompt when the meeting has no place or the place has no
        // name.
        val name = meetingEvent.place?.getString("name")
            ?: context.getString(StringIds.component_meeting_create_choose_place)
        title.setValue(name)
    }

    fun pickParticipants() {
        // Opens the user picker with the current participants, then handles the result on the main
        // thread. Errors are only logged, and the disposable is tied to this component.
        val subscribe = pickEntities(UserPickerList.FACTORY.meetingUserPicker(), meetingEvent.participants)
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(::onParticipantsPicked, Timber::e)

        addDisposable(subscribe)
    }

    fun submit() {
        // Nothing is sent when validation fails; validate already showed the reason.
        if (!validate())
            return

        if (mode == Mode.CREATE)
            createMeeting()
        else
            updateMeeting()
    }

    private fun createMeeting() {
        // doFinally hides the progress bar after both success and error.
        ViewHelper.showActivityProgressBar()
        // After the server accepts the meeting, the entity is registered with interactor before
        // the success steps run. On success the editor closes, the keyboard hides, a message shows
        // and the meetings reload.
        val subscribe = meetingManager.createMeeting(meetingEvent)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { ViewHelper.hideProgressBar() }
            .map { interactor.registerEvent(meetingEvent.entity) }
            .subscribe({
                close()
                KeyboardHelper.hideKeyboard(binding.root)
                showMessage(StringIds.component_meeting_create_meeting_created)
                meetingManager.reloadMeetings()
            }, ::onCreateOrEditError)

        connectSubscription(subscribe, "createMeetingRequest")
    }

    private fun onCreateOrEditError(e: Throwable) {
        // Shows the conflict message when the error converts to a MeetingConflictException, and
        // otherwise the generic message for the throwable.
        val error = MeetingConflictException.FACTORY.fromThrowable(e)
        val message = error?.message ?: ErrorMessages.instance.messageFor(e)
        showError(message)
    }

    /**
     * Reached only from the delete icon that onViewCreated adds in EDIT mode.
     */
    private fun confirmDelete() {
        val builder = DialogFactory.createMessageResDialog(
            binding.context,
            StringIds.component_meeting_create_are_you_sure_want_to_delete_meeting
        )
        builder.setPositiveButton(StringIds.ok) { _, _ ->
            deleteMeeting()
        }
        builder.setNegativeButton(StringIds.cancel, null)
        builder.show()
    }

    private fun onParticipantsPicked(list: List<EntityWrapper>) {
        // Clears and refills the same list instead of replacing it, then rebuilds the participant
        // rows from it.
        meetingEvent.participants.clear()
        meetingEvent.participants.addAll(list)
        participantBinder.bindParticipants(meetingEvent.participants, binding.participants.rowContainer)
    }

    private fun updateMeeting() {
        // This progress bar sits inside binding.root, unlike the activity-wide one used for create
        // and delete.
        ViewHelper.showProgressBar(binding.root)
        // flatMap waits for the asynchronous registration to finish before the success steps run.
        val subscribe = meetingManager.updateMeeting(meetingEvent)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { ViewHelper.hideProgressBarIn(binding.root) }
            .flatMap { interactor.registerEventAsync(meetingEvent.entity) }
            .subscribe({
                close()
                showMessage(StringIds.component_meeting_create_meeting_saved)
                KeyboardHelper.hideKeyboard(binding.root)
                meetingManager.reloadMeetings()
            }, ::onCreateOrEditError)

        connectSubscription(subscribe, "createMeetingRequest")
    }

    /**
     * Call this after any change to dateStart or dateEnd; the observable strings don't follow the
     * event on their own.
     */
    private fun notifyDatesChanged() {
        onDateChanged(meetingEvent.dateStart)
        onTimeChanged(meetingEvent.dateEnd)
    }

    private fun deleteMeeting() {
        ViewHelper.showActivityProgressBar()
        // Deletes by id, then unregisters the entity from interactor. On success a deleted event
        // of type "meeting" is bubbled up, navigation goes back and the meetings reload.
        val subscribe = meetingManager.deleteMeeting(meetingEvent.id)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { interactor.unregisterEventAsync(meetingEvent.entity) }
            .doFinally { ViewHelper.hideProgressBar() }
            .subscribe({
                bubbleEvent(EventFactory.entityDeleted(meetingEvent.id, "meeting"))
                executeAction(NavigationActions.instance.backAction())
                showMessage(StringIds.component_meeting_create_meeting_removed)
                meetingManager.reloadMeetings()
            }, { err ->
                Timber.e(err)
                showError(err)
            })

        connectSubscription(subscribe, "deleteMeetingRequest")
    }

    /**
     * Sets the place and shows its name at once, without waiting for a later refresh.
     */
    private fun applyPlace(place: EntityWrapper) {
        meetingEvent.place = place
        title.setValue(place.getString("name"))
    }

    fun pickPlace() {
        // The menu title asks the user to choose when places exist, and otherwise says there are
        // no specific places.
        val emptyRes = if (places.isNotEmpty()) {
            StringIds.component_meeting_create_choose_place_please
        } else
            StringIds.component_meeting_create_no_specific_places

        val showParent =
            PermissionChecker.INSTANCE.canUseGlobalFunction("showParentPlaceOnPlaceList")


        // places must already be loaded by createView; it is lateinit and read here.
        val menu = BottomMenuBuilder()
        menu.setTitle(binding.context.getString(emptyRes))

        // The item tag holds the index into places.
        val list = places.map {
            PlaceItem(it)
        }.mapIndexed { index, place ->
            MenuItem(
                null, null, if (showParent) place.joinNonBlank(PlaceItem::name) else place.name,
                index, {}
            )
        }

        menu.addMenuItems(list)


        // For example, picking the third item gives tag 2, which selects places[2].
        menu.setOnItemSelected { item ->
            val place = places[item.tag as Int]
            applyPlace(place)


        }

        menu.build().show(currentActivity.supportFragmentManager, null)
    }

    fun pickDate() {

        // The calendar, in the device time zone, preselects the meeting's current start day.
        val date = DateTimeUtils.toGregorianCalendar(meetingEvent.dateStart)
        date.timeZone = TimeZone.getDefault()

        // The picker's month is zero-based, so choosing March gives 2 and withMonth gets 3. Start
        // and end both move to the chosen day and keep their times of day.
        val dialog =
            DatePickerDialog.newInstance({ view, year, monthOfYear, dayOfMonth ->
                val newDate = meetingEvent.dateStart
                    .withYear(year)
                    .withMonth(monthOfYear + 1)
                    .withDayOfMonth(dayOfMonth)

                meetingEvent.dateStart = newDate


                val newEndDate = meetingEvent.dateEnd
                    .withYear(year)
                    .withMonth(monthOfYear + 1)
                    .withDayOfMonth(dayOfMonth)
                meetingEvent.dateEnd = newEndDate
                notifyDatesChanged()


            }, date)

        // Restrict the picker to the event days unless any date is allowed.
        if (!allDatesOfMeeting && dates.isNotEmpty()) {
            val days = EventDaysLimiter()
            days.addSelectableDays(dates.map { it.toLocalDate() })
            dialog.setDateRangeLimiter(days)
        }

        dialog.accentColor =
            theme.getColor(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR)

        dialog.version = DatePickerDialog.Version.VERSION_2
        dialog.show(currentActivity.supportFragmentManager, null)

    }


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // The participant rows are bound only after the view exists, because the container lives
        // in the binding.
        val layout = binding.participants.rowContainer

        participantBinder.bindParticipants(meetingEvent.participants, layout)
        if (mode == Mode.EDIT) {
            findPresenter().topBar?.addActionIcon(DrawableIds.ic_delete, {
                confirmDelete()
            })
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun pickEndTime() {
        // Changes only the end's hour and minute. If the meeting now ends before it starts or is
        // shorter than duration, the start is moved back to end minus duration. For example, with
        // a 30-minute duration, a start of 10:00 and an end picked at 10:10, the start becomes
        // 09:40.
        createTimePicker(
            meetingEvent.dateEnd,
            { view, hourOfDay, minute, second ->
                val newDate = meetingEvent.dateEnd
                    .withHour(hourOfDay)
                    .withMinute(minute)

                meetingEvent.dateEnd = newDate

                if (meetingEvent.isEndBeforeStart || meetingEvent.isShorterThan(duration)) {
                    val newDate = meetingEvent.dateEnd.minus(duration)
                    meetingEvent.dateStart = newDate
                }

                notifyDatesChanged()

            }

        ).show(currentActivity.supportFragmentManager, null)
    }

    @Suppress("UNUSED_PARAMETER")
    fun pickStartTime() {
        // The mirror of pickEndTime: if the new start breaks the order or the minimum length, the
        // end becomes start plus duration. For example, a start moved to 11:00 with the end at
        // 10:30 and a 30-minute duration sets the end to 11:30.
        createTimePicker(
            meetingEvent.dateStart,
            { view, hourOfDay, minute, second ->
                val newDate = meetingEvent.dateStart
                    .withHour(hourOfDay)
                    .withMinute(minute)

                meetingEvent.dateStart = newDate

                if (meetingEvent.isEndBeforeStart || meetingEvent.isShorterThan(duration)) {
                    val newDate = meetingEvent.dateStart.plus(duration)
                    meetingEvent.dateEnd = newDate
                }
                notifyDatesChanged()
            }
        ).show(currentActivity.supportFragmentManager, null)
    }


    fun validate(): Boolean {
        val context = binding.context

        // Checks run in order: topic, then invitees, then place. Only the first failure is shown
        // in a dialog.
        val errorRes = when {
            meetingEvent.name.isEmpty() -> {
                StringIds.component_meeting_create_set_topic
            }
            meetingEvent.invitees.isEmpty() -> {
                StringIds.component_meeting_create_add_at_least_one_participant
            }
            meetingEvent.place == null -> {
                StringIds.component_meeting_create_choose_place_please
            }
            else -> return true
        }

        DialogFactory.createMessageResDialog(context, errorRes).show()
        return false
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {

        // Assigns the lateinit binding, which pickPlace, validate and onViewCreated all use;
        // setModel exposes this component's observables to the layout.
        binding = DataBindingUtil.inflate(
            ctx.inflaterFrom(),
            LayoutIds.component_meeting_create,
            parent,
            false
        ) as PhoneVerifyBinding
        binding.setModel(this)


        // Only places whose canUseForMeeting flag is true can be picked.
        places = RealmEntityStore.realmHolder.findAllMappedByType("place").filter { it.getBoolean("canUseForMeeting") }
        // A meeting without a place gets the first usable one, or stays null if there is none.
        if (meetingEvent.place == null)
            meetingEvent.place = places.firstOrNull()

        notifyDatesChanged()
        updatePlaceName(ctx)
        // Replaces the participant list with just the user found for USER_ID, in both modes; when
        // no user is found, the list is kept.
        val userId = componentObject.getInt("USER_ID")
        val zelf = RealmEntityStore.findEntity("user", userId)
        zelf?.let { onParticipantsPicked(listOf(it)) }

        // In EDIT mode, the place name and the date strings are set again from the loaded meeting.
        if (mode == Mode.EDIT) {
            meetingEvent.place?.getString("name")?.let {
                title.setValue(it)
            }

            notifyDatesChanged()
        }

        val tintList = ColorStateList.valueOf(
            ThemeManager.getInstance().getColor(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR)
        )

        ViewCompat.setBackgroundTintList(binding.btnSubmit, tintList)
        // Uses the same id test as meetingEvent: an id of 0 or less shows the create label, and
        // anything else shows save.
        binding.btnSubmit.setText(
            if (componentObject.entity.id <= 0)
                StringIds.component_meeting_create_btn_create
            else
                StringIds.component_meeting_create_btn_save
        )

        // Each input writes its trimmed text back into meetingEvent whenever the text changes.
        val titleField = createTitleField()
        titleField.attach(binding.titleWrapper)

        val themePart = createThemeField()
        themePart?.attach(binding.themeWrapper)

        val commentPart = createCommentField()
        commentPart.attach(binding.commentWrapper)


        return binding.root
    }


    /**
     * Short wrapper over getString, used by field initializers and the input builders.
     */
    private fun res(@StringRes id: Int): String = getString(id)

    /** Leaves the editor, back to the screen it was opened from. */
    private fun close() = executeAction(NavigationActions.instance.backAction())

    /**
     * Chosen when meetingEvent is first read; it decides between create and update on submit and
     * whether the delete icon is shown.
     */
    enum class Mode {
        CREATE, EDIT
    }
}

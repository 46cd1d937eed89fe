package biz.i20.alridor.meeting.manager

import app.user.model.ApiResult
import biz.i20.alridor.component.Component
import biz.i20.alridor.componentdsl.NetworkExtensionsKt.mapErrorsToNetworkException
import biz.i20.alridor.event.MeetingCreateRequest
import biz.i20.alridor.meeting.editor.MeetingEvent
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.network.DataResponse
import biz.i20.alridor.saas.AppInstance
import biz.i20.alridor.session.UserManager
import biz.i20.alridor.util.cache2.AppInstanceCache
import biz.i20.data.database.wrapper.EntityWrapper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * The meetings of one app instance on the server: create, edit, remove, accept and decline, and
 * the stream of meetings whose status changed through it.
 */
class MeetingManager(private val appInstance: AppInstance) {

    private val api get() = appInstance.dataStore

    private val updates = PublishSubject.create<EntityWrapper>()

    private val meetings = BehaviorSubject.create<List<EntityWrapper>>()

    /** The user's meetings, again after each reload; the first subscriber starts the first load. */
    val meetingsSubject: Observable<List<EntityWrapper>>
        get() = meetings.doOnSubscribe { if (!meetings.hasValue()) reloadMeetings() }

    /** Meetings need a signed-in user. */
    fun isAuthorized(): Boolean = appInstance.settings.isLoggedIn

    fun acceptMeeting(meeting: EntityWrapper): Single<ApiResult> = changeStatus(meeting, MeetingStatus.ACCEPTED)

    fun declineMeeting(meeting: EntityWrapper): Single<ApiResult> = changeStatus(meeting, MeetingStatus.DECLINED)

    fun removeMeeting(id: Int): Single<ApiResult> = mapErrorsToNetworkException(api.removeMeeting(id))

    fun deleteMeeting(id: Int): Single<ApiResult> = removeMeeting(id)

    fun createMeeting(event: MeetingEvent): Single<DataResponse> =
        mapErrorsToNetworkException(api.createMeeting(requestOf(event)))

    fun updateMeeting(event: MeetingEvent): Single<DataResponse> =
        mapErrorsToNetworkException(api.editMeeting(event.id, requestOf(event)))

    /** Emits the meeting with this id each time its status is changed here. */
    fun onMeetingUpdated(id: Int): Observable<EntityWrapper> = updates.filter { it.id == id }

    /** Fetches the user's meetings, stores them and hands them to [meetingsSubject]. */
    fun reloadMeetings() {
        mapErrorsToNetworkException(api.getMeetings())
            .map { appInstance.queryFactory.updateEntities(it.data, "meeting", true).map(::EntityWrapper) }
            .subscribe(meetings::onNext, Timber::e)
    }

    private fun changeStatus(meeting: EntityWrapper, status: MeetingStatus): Single<ApiResult> =
        mapErrorsToNetworkException(api.changeMeetingStatus(meeting.id, status))
            .doOnSuccess {
                // the status is the signed-in participant's, as the details and the list read it
                val me = UserManager.Companion.getFor(appInstance).uniqueNumber
                meeting.children.firstOrNull { it.id == me }?.put("status", status.paramValue)
                updates.onNext(meeting)
            }

    private fun requestOf(event: MeetingEvent) = MeetingCreateRequest(
        event.name,
        event.description,
        event.place?.id,
        event.participants.map { it.id },
        event.dateStart.toEpochSecond(),
        event.dateEnd.toEpochSecond(),
        event.meetingCategory.ifBlank { null }
    )

    companion object : AppInstanceCache<MeetingManager>(::MeetingManager) {
        @JvmField
        val factory: Companion = this

        /** Opens the meeting editor (MEETING_CREATE); a user id preselects that participant. */
        fun openCreateMeeting(component: Component, userId: Int?) {
            val action = NavigationActions.instance.typeAction("MEETING_CREATE")
            if (userId != null) {
                action.args?.putParam("USER_ID", userId)
            }
            component.executeAction(action)
        }

        /** Default-argument form: bit 2 of the mask leaves the user id out. */
        @JvmStatic
        fun openCreateMeetingDefault(cache: Companion, component: Component, userId: Int?, mask: Int, marker: Any?) =
            cache.openCreateMeeting(component, if (mask and 2 != 0) null else userId)
    }
}

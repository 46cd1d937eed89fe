/*
 * Checks workshop record input and sends it to the API as a create or an edit, turning the server
 * reply into an Appointment. save validates first and then calls createOrEdit, which chooses by
 * id. updateStatus reuses workshopData, which is built from the record at construction, and only
 * adds a status. Every request body comes from buildRequestBody, which combines a place-based
 * name, merged relationships and times converted with the settings time zone. Each reply is parsed
 * by EntityImporter and wrapped in an Appointment.
 */
package biz.i20.alridor.recordworkshop

import android.content.Context
import app.data.realm.TypedRealmStore
import app.user.model.Relationship
import biz.alridor.ids.R
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.action.json.EntityImporter
import biz.i20.alridor.place.model.Place
import biz.i20.alridor.session.UserManager
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.util.extensions.DateUtilsKt.isExpired
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.catalog.Appointment
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Single
import org.threeten.bp.ZoneOffset

internal class RecordSubmitter(private val ctx: Context, private val record: Appointment) {
    private val workshopData = WorkshopRecordPresenter.Companion.createWorkshopData(record)
    private val api=ZalveroApiManager.getInstance()

    private fun buildRecordName(data: WorkshopRecordData): String {
        // The name is empty when no stored place matches serviceId or the place name is blank.
        // Otherwise the place name fills the default_record_name string.
        val place = TypedRealmStore().findMappedByTypeAndId("place", data.serviceId)
                ?.let { Place(it).name }
        return when {
            place.isNullOrBlank() -> ""
            else -> ctx.getString(R.string.default_record_name, place)
        }
    }

    private fun buildRelationships(data: WorkshopRecordData): List<Relationship> {
        val current = record.entity.links.map { Relationship.fromRelationship(it) }
        // These replace or join the record's existing links through mergeReplacing. Any
        // relationship left with no identifiers, such as an empty loyalty list, is dropped.
        val replacing = listOf(
                Relationship("loyalty", "loyalty", ArrayList(data.loyalties)),
                Relationship("place", "service", arrayListOf(data.serviceId)),
                Relationship("user", "clients", arrayListOf(UserManager.Companion.current.uniqueNumber))
        )

        return Relationship.mergeReplacing(current, replacing)
                .filter { it.identifiers.isNotEmpty() }
    }

    private fun createRecord(data: WorkshopRecordData): Single<Appointment> {
        return api.createEntity("record", data.buildRequestBody(null))
                .map { EntityImporter.Companion.getInstance().parseEntity("record", it, true) }
                .map { Appointment(EntityWrapper(it)) }

    }

    private fun editRecord(data: WorkshopRecordData): Single<Appointment> {
        return api.editEntity("record", record.id, data.buildRequestBody(null))
                .map { EntityImporter.Companion.getInstance().parseEntity("record", it, true) }
                .map { Appointment(EntityWrapper(it)) }
    }

    fun updateStatus(status: Appointment.Status): Single<Appointment> {
        return api.editEntity("record", record.id, workshopData.buildRequestBody(status))
                .map { EntityImporter.Companion.getInstance().parseEntity("record", it, true) }
                .map { Appointment(EntityWrapper(it)) }

    }

    private fun WorkshopRecordData.buildRequestBody(status: Appointment.Status?): JsonObject {
        // The setting must be a valid offset id such as "+03:00", or ZoneOffset.of throws.
        val timeZone = ZoneOffset.of(SettingsManager.Companion.current.timeZone)
        return RecordPayload(
                id = id,
                type = "record",
                name = buildRecordName(this),
                info = reason,
                dateStart = dateTime.toEpochSecond(timeZone),
                dateEnd = dateTime.toEpochSecond(timeZone),
                relationships = buildRelationships(this),
                author = UserManager.Companion.current.uniqueNumber,
                format = "mobile_application",
                recordStatus = status?.machineName
        ).let {
            // Gson reads the private fields by reflection, and a plain object serializes to a
            // JsonObject, which makes the cast hold.
            Gson().toJsonTree(it) as JsonObject
        }
    }

    private fun WorkshopRecordData.validate() {
        var errorMessage: String? = null
        // Only the first failing check sets the message, checked in the order reason, then
        // service, then time.
        when {
            reason.isBlank() -> {
                errorMessage = ctx.getString(R.string.fill_record_reason)
            }
            serviceId == 0 -> {
                errorMessage = ctx.getString(R.string.service_not_selected)
            }
            isExpired(dateTime) -> {
                errorMessage = ctx.getString(R.string.unable_to_take_this_time)
            }
        }

        if (errorMessage != null) {
            // This is thrown inside doOnSuccess in save, so the Single fails with this message and
            // no request is made.
            throw RuntimeException(errorMessage)
        }
    }

    fun getMeetingPlaces(): List<Place> {
        // Keeps only stored places whose canUseForMeeting flag is true.
        return TypedRealmStore().findAllMappedByType("place")
                .map { Place(it) }
                .filter { it.entity.getBoolean("canUseForMeeting") }
    }

    private fun WorkshopRecordData.createOrEdit(): Single<Appointment> {
        // An id of 0 marks a record that the server does not have yet.
        return if (id == 0) createRecord(this) else editRecord(this)
    }

    fun save(data: WorkshopRecordData): Single<Appointment> {
        // Validation and the request run only when the caller subscribes.
        return Single.just(data)
                .doOnSuccess { it.validate() }
                .flatMap { it.createOrEdit() }
    }

}

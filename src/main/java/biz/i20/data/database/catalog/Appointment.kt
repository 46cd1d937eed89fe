/*
 * Wraps an appointment record, reading each field from the underlying entity on first access and
 * caching it for later reads. The dateStart and dateEnd columns are read through several getters
 * (date-time, zoned date-time, raw long), and the recordStatus string is mapped onto the nested
 * Status enum.
 */
package biz.i20.data.database.catalog


class Appointment(entity: biz.i20.data.database.wrapper.EntityWrapper) : EntityWrapper<Appointment>(entity, ::Appointment) {
    val name by lazy { entity.getString("name") }
    val info by lazy { entity.getString("info") }
    val authorId by lazy { entity.getInt("author") }
    private val format by lazy { entity.getString("format") }
    val phone by lazy { entity.getString("phone") }
    val recordStatus by lazy { entity.getString("recordStatus") }
    /**
     * Compares recordStatus with each Status.machineName in turn. An unmatched string such as
     * "cancelled" gives null rather than an exception, and so does a null recordStatus, because no
     * constant has a null name.
     */
    val status by lazy { Status.values().firstOrNull { it.machineName == recordStatus } }
    val startDate by lazy { entity.getDateTime("dateStart") }
    private val endDate by lazy { entity.getDateTime("dateEnd") }
    private val startTime by lazy { entity.getLong("dateStart") }
    private val endTime by lazy { entity.getLongOrNull("dateEnd") }
    val startDateTime by lazy { entity.getZonedDateTime("dateStart") }
    private val endDateTime by lazy { entity.getZonedDateTime("dateEnd") }
    private val startMillis by lazy { entity.getZonedDateTime("dateStart").toEpochSecond() }
    private val endMillis by lazy { entity.getZonedDateTime("dateEnd").toEpochSecond() }

    enum class Status(val machineName: String) {
        PLANNED("planned"),
        CONFIRMED("confirmed"),
        REJECTED("rejected"),
        COMPLETED("completed");
    }

}

/*
 * Place wraps a catalog entity and exposes its stored fields as lazily read properties. It also
 * merges its exhibit and organization entries with those of each item in modelId, resolves a
 * custom map marker, and builds a weekly schedule from the entity's sections. The schedule is
 * first filled out to cover every weekday, then folded into PlaceGroup runs.
 */
package biz.i20.alridor.place.model

import app.access.RealmEntityStore
import biz.i20.alridor.contest.map.place.PlaceGroup
import biz.i20.data.database.catalog.EntityWrapper
import biz.i20.data.database.catalog.LinkedItemWrapper
import biz.i20.data.database.catalog.OpeningHours
import biz.i20.data.database.catalog.PhoneNumber
import biz.i20.data.database.catalog.Venue
import biz.lorronia.database.attachment.Attachment
import app.map.marker.MarkerKey as Marker

open class Place(entity: biz.i20.data.database.wrapper.EntityWrapper) : EntityWrapper<Place>(entity, ::Place) {
    /**
     * Delegated to entity::programId, so reads and writes go straight through to the entity and
     * are not cached like the lazy properties below.
     */
    var number by entity::programId

    /**
     * Each lazy property reads the entity on first access and keeps that value, so later changes
     * to the entity are not seen.
     */
    open val name by lazy { entity.getString("name") }
    val address by lazy { entity.getString("address") }
    val subType by lazy { entity.getString("subType") }
    val city by lazy { entity.getString("city") }
    val latitude by lazy { entity.getDouble("latitude") }
    val longitude by lazy { entity.getDouble("longitude") }
    /**
     * Same keys as latitude and longitude, but read with getDoubleOrNull so callers can tell a
     * missing value apart.
     */
    val nullableLatitude by lazy { entity.getDoubleOrNull("latitude") }
    val nullableLongitude by lazy { entity.getDoubleOrNull("longitude") }
    val tags by lazy { PhoneNumber.parse(entity) }
    val groupedSchedule by lazy(this::computeGroupedSchedule)
    val events by lazy { entity.getItemsOfType("event") }
    val exhibits by lazy { entity.getItemsOfType("exhibit") }
    val exhibitEntries by lazy { exhibits.map { Venue(it) } }
    val allExhibitEntries by lazy {
        (exhibitEntries + modelId.flatMap { it.exhibitEntries }).distinctBy { it.description }
    }
    val organizations by lazy {
        entity.getItemsOfType("organization")
    }
    val organizationEntries by lazy {
        organizations.map { LinkedItemWrapper(it) }
    }
    val allOrganizationEntries by lazy {
        (organizationEntries + modelId.flatMap { it.organizationEntries }).distinctBy { it.link }
    }

    val customMarker by lazy(this::fetchCustomMarker)

    /** The parent entity as a place; null at the top of the tree. */
    val parentPlace: Place? get() = entity.parent?.let { Place(it) }

    val comment by lazy { entity.getString("comment") }

    val info by lazy { entity.getString("info") }

    val placeType by lazy {
        // A null or unknown placeType string falls back to OTHER.
        PlaceType.findByMachineName(entity.getString("placeType"))
    }

    val image by lazy {
        RealmEntityStore.findEntity(
            "image",
            entity.getInt("image")
        )?.let { Attachment(it) }
    }

    fun joinNonBlank(getter: Place.() -> String): String {
        // The getter is applied to this place and then to each of allSorted in order, and blank
        // results are dropped. For example, "Hall", "" and "Wing" give "Hall, Wing".
        return (listOf(getter()) + this.allSorted.map(getter)).filter { it.isNotBlank() }
            .joinToString(", ")
    }

    enum class PlaceType(val machineName: String? = null) {
        BUILDING("building"),
        FLOOR("floor"),
        ROOM("room"),
        LOCALITY("locality"),
        LOYALTY_PROGRAM("loyaltyProgram"),
        OTHER;

        companion object {
            fun findByMachineName(name: String?): PlaceType =
                values().firstOrNull { it.machineName == name } ?: OTHER
        }
    }

    private fun fetchCustomMarker(): Marker? {
        val iconKey = entity.getInt("marker_icon")
        val colorKey = entity.getStringOrNull("marker_colorHEX")

        // A marker needs a positive icon key or a non-blank color. Icon 0 with color "" gives
        // null, while icon 3 with a null color still gives a marker.
        val cannotCreateKey = iconKey <= 0 && colorKey.isNullOrBlank()
        return if (cannotCreateKey) null else Marker(
            iconKey,
            colorKey
        )
    }

    private fun computeGroupedSchedule(): List<PlaceGroup> {
        return mutableListOf<PlaceGroup>().also {
            // Each entry is offered only to the most recent group, and a rejected entry starts a
            // new group, so groups are built from consecutive entries of the sorted schedule.
            buildSchedule().forEach { schedule ->
                val group = it.lastOrNull()
                if (group == null) {
                    it.add(PlaceGroup(schedule))
                } else if (!group.tryAdd(schedule)) {
                    it.add(PlaceGroup(schedule))
                }
            }
        }
    }

    // Adds an entry with only the day set for each weekday missing from the opening hours.
    private fun buildSchedule(): List<OpeningHours> {
        val opens = entity.sections.map { OpeningHours(it) }
        // With no sections, nothing is filled in and the result stays empty.
        if (opens.isNotEmpty()) {
            val presentDays = opens.map { it.dayName }.distinct()
            // If the sections name only Monday, every other weekday name gets one placeholder
            // entry.
            val missingDays = OpeningHours.weekDayNames() - presentDays
            val missingOpens = missingDays.map {
                biz.i20.data.database.wrapper.EntityWrapper().apply {
                    put("day", it)
                }
            }.map { OpeningHours(it) }
            // Sorting uses OpeningHours' own ordering, so the placeholders fall in among the real
            // entries.
            return (opens + missingOpens).sorted()
        }
        return opens
    }
}

/*
 * Wraps a stored profile entity and exposes its fields as lazily read properties. Plain fields are
 * read from the entity by key, while social links, advanced relationships and points lists are
 * parsed from JSON strings with Gson, falling back to "[]". The display name is built from the
 * name fields, and the id drives the guest and current-profile checks.
 */
package biz.i20.data.database.profile

import app.access.FilterDefaults
import app.user.model.UserPoints
import app.calendar.events.AppUtils
import biz.i20.data.database.catalog.EntityWrapper
import biz.i20.data.database.catalog.SocialLink
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Each lazy property reads from the entity on first access and then keeps that value for this
 * instance.
 */
open class Profile(entity: biz.i20.data.database.wrapper.EntityWrapper):EntityWrapper<Profile>(entity, ::Profile){
    val name by lazy {entity.getString("name")}
    val oldSurName by lazy {entity.getString("oldSurName")}
    val surName by lazy {entity.getString("surName")}
    val patronymic by lazy {entity.getString("patronymic")}
    val displayName by lazy { buildDisplayName() }
    open val profession by lazy {entity.getString("profession")}
    val company by lazy {entity.getString("company")}
    private val info by lazy {entity.getString("info")}
    private val additionalSpeakerInfo by lazy {entity.getString("additionalSpeakerInfo")}
    private val job by lazy {entity.getString("job")}
    val phone by lazy {entity.getString("phone")}
    val email by lazy {entity.getString("email")}
    private val dateOfBirth by lazy {AppUtils.parseDate(entity.getString("dateOfBirth"))}
    /**
     * Wraps every dependent entity in a RouteRecord, keeping the order of entity.dependents.
     */
    val pointEntries by lazy {entity.dependents.map { RouteRecord(it) } }
    val photoUrl by lazy {entity.getString("imageUrl")}
    private val imageCount by lazy {entity.getInt("image")}
    private val city by lazy {entity.getString("city")}
    val imageUrl by lazy {entity.getString("imageUrl")}
    val oldImageUrl by lazy {entity.getString("oldImageUrl")}
    val comment by lazy {entity.getString("comment")}
    val points by lazy {entity.getInt("points")}
    val mutualPoints by lazy {entity.getInt("mutualPoints")}
    val socialLinksJson by lazy {entity.getStringOrDefault("socialLinks", "[]")}
    /**
     * The anonymous TypeToken subclass keeps the generic List<SocialLink> type for Gson, and the
     * "[]" default turns a missing key into an empty list.
     */
    val socialLinks by lazy {Gson().fromJson<List<SocialLink>>(socialLinksJson, object:TypeToken<List<SocialLink>>(){}.type)}
    val advancedRelationshipJson by lazy {entity.getStringOrDefault("advancedRelationship", "[]")}
    val advancedRelationships by lazy {Gson().fromJson<List<AdvancedRelationship>>(advancedRelationshipJson, object:TypeToken<List<AdvancedRelationship>>(){}.type)}
    val pointsJson by lazy{ entity.getStringOrDefault("points", "[]") }
    val pointsList by lazy{Gson().fromJson<List<UserPoints>>(pointsJson, object:TypeToken<List<UserPoints>>(){}.type)}

    /**
     * Unlike the lazy properties, this is fetched from getVersion() again on every access.
     */
    val pointIds : List<Int>
        get() {
            return getVersion().ranks
        }

    /**
     * Joins surname, old surname in parentheses (only when not blank), name and patronymic
     * with single spaces.
     */
    private fun buildDisplayName(): String {
        // A blank old surname becomes null and is dropped; with surname Ivanova, old surname
        // Petrova, name Anna and empty patronymic the result is "Ivanova (Petrova) Anna" after
        // trim removes the trailing space.
        val oldSurnamePart = oldSurName.takeIf { it.isNotBlank() }?.let { "($it)" }
        return listOfNotNull(surName, oldSurnamePart, name, patronymic)
            .joinToString(" ")
            .trim()
    }

    override fun toString(): String {
        // Reading displayName here triggers its lazy build on first use.
        return "$id : $displayName"
    }

    /** A guest has no account behind the profile: no server id. */
    fun isGuest(): Boolean = id <= 0

    /**
     * True only when the id equals the value returned by
     * FilterDefaults.CollectionDefaults.INSTANCE.count().
     */
    fun isCurrentProfile(): Boolean{
        return FilterDefaults.CollectionDefaults.INSTANCE.count() == id
    }
}

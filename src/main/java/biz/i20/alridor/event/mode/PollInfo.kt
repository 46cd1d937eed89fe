/*
 * Gson-mapped poll with its question, choices, view mode and info text in three variants. Every
 * constructor parameter has a default, so fields missing from the JSON keep those values.
 * getAvailableChoices filters choices by their access rules against the user from UserManager.
 * displayInfo picks one info text through a fallback chain that depends on the default locale.
 * equals and hashCode are written by hand over all constructor fields, including the private ones.
 */
package biz.i20.alridor.event.mode

import app.user.model.Relationship
import biz.i20.alridor.api.dto.config.AccessRule
import biz.i20.alridor.api.dto.config.ZalveroFunction
import biz.i20.alridor.session.UserManager
import com.google.gson.annotations.SerializedName
import java.util.Locale

class PollInfo(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("is_multiple") val isMultiple: Boolean = false,
    @SerializedName("weight") private val weight: Int = 0,
    @SerializedName("active") private val active: Boolean = false,
    @SerializedName("max_choices") val maxChoices: Int? = null,
    @SerializedName("question") val question: String = "",
    @SerializedName("choices") val choices: List<ChoiceInfo> = listOf(),
    @SerializedName("created") private val created: Long = 0,
    @SerializedName("votes") private val votes: Int = 0,
    @SerializedName("voted") private val voted: Boolean = false,
    @SerializedName("viewmode") val viewMode: ViewMode = ViewMode.TEXT,
    @SerializedName("info") private val info: String = "",
    @SerializedName("info_ru") private val infoRu: String = "",
    @SerializedName("info_en") private val infoEn: String = "",
    @SerializedName("relationships") val relationships: List<Relationship> = listOf()
) {
    enum class ViewMode constructor(private val jsonName: String) {
        @SerializedName("slider")
        SLIDER("slider"),

        @SerializedName("stars")
        STARS("stars"),

        @SerializedName("text_with_image")
        TEXT_WITH_IMAGE("text_with_image"),

        @SerializedName("image")
        IMAGE("image"),

        @SerializedName("text")
        TEXT("text");

        override fun toString(): String {
            return jsonName
        }
    }

    data class ColorInfo(
        @SerializedName("HEX") private val HEX: String? = null
    )

    /**
     * As a data class, equality covers all fields, including the private voted flag and
     * relationships.
     */
    data class ChoiceInfo(
        @SerializedName("key") val key: String = "",
        @SerializedName("choice") val choice: String = "",
        @SerializedName("image") val image: String = "",
        @SerializedName("write_in") val writeIn: Boolean = false,
        @SerializedName("write_in_limit") val writeInLimit: Int = 0,
        @SerializedName("voted") private val voted: Boolean = false,
        @SerializedName("amount") val amount: Int = 0,
        @SerializedName("color") private val color: ColorInfo? = null,
        @SerializedName("weight") val weight: Int = 0,
        @SerializedName("access") val accesses: List<AccessRule> = listOf(),
        @SerializedName("relationships") private val relationships: List<Relationship> = listOf()
    ) {
        /**
         * Matches on key alone, so a choice and an answer with the same key match whatever their
         * other fields hold.
         */
        fun matchesChoice(choice: PollAnswer.Answer) =
            this.key == choice.key
    }

    // Choices without access rules are always shown; others are checked against the current user
    fun getAvailableChoices(): List<ChoiceInfo> {
        // The user can be null, in which case access is checked with allowsCurrent instead of a
        // specific entity.
        val user = UserManager.Companion.current.user
        return choices.filter {
            // Wraps the choice's rules in a ZalveroFunction. sortedBy is stable, so choices with
            // equal weight keep their original order.
            it.accesses.isEmpty() ||
                ZalveroFunction("dummy", it.accesses)
                    .run { user?.let { allowsEntity(it) } ?: allowsCurrent() }
        }.sortedBy(ChoiceInfo::weight)
    }

    /**
     * Unlike getAvailableChoices, applies no access filter and just sorts all choices by ascending
     * weight.
     */
    fun getSortedChoices() = choices.sortedBy { it.weight }

    // Russian only for the ru_RU locale, English otherwise
    private fun localizedInfo(): String {
        val locale = Locale.getDefault()
        // Only an exact ru_RU match picks infoRu: Locale("ru", "RU") gives infoRu, while
        // Locale("ru") without a country gives infoEn.
        return if (locale == Locale.ENGLISH || locale != Locale("ru", "RU")) infoEn else infoRu
    }

    /**
     * Checks info, then infoEn, then infoRu; if all are blank the result is an empty string.
     */
    private fun firstNonBlankInfo() =
        listOf(info, infoEn, infoRu).firstOrNull { it.isNotBlank() } ?: ""

    /**
     * Example: info is blank, the locale is ru_RU, infoRu is blank and infoEn is "X". The
     * localized step yields nothing, so firstNonBlankInfo returns "X".
     */
    val displayInfo: String
        get() = info.takeIf { it.isNotBlank() }
            ?: localizedInfo().takeIf { it.isNotBlank() }
            ?: firstNonBlankInfo()

    /**
     * A poll accepts a vote only while it is active and the user has not voted yet.
     */
    fun canVote() = active && !voted

    override fun toString(): String {
        return "PollInfo(id=$id, isMultiple=$isMultiple, weight=$weight, active=$active, maxChoices=$maxChoices, question=$question, choices=$choices, created=$created, votes=$votes, voted=$voted, viewMode=$viewMode, info=$info, infoRu=$infoRu, infoEn=$infoEn, relationships=$relationships)"
    }

    /**
     * choices is compared element by element through ChoiceInfo's data-class equality, so any
     * difference in a choice makes the polls unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PollInfo) return false

        if (id != other.id) return false
        if (isMultiple != other.isMultiple) return false
        if (weight != other.weight) return false
        if (active != other.active) return false
        if (maxChoices != other.maxChoices) return false
        if (question != other.question) return false
        if (choices != other.choices) return false
        if (created != other.created) return false
        if (votes != other.votes) return false
        if (voted != other.voted) return false
        if (viewMode != other.viewMode) return false
        if (info != other.info) return false
        if (infoRu != other.infoRu) return false
        if (infoEn != other.infoEn) return false
        if (relationships != other.relationships) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same fields equals compares: booleans count as 1 or 0, and a null maxChoices
        // counts as 0.
        var result = id
        result = 31 * result + (if (isMultiple) 1 else 0)
        result = 31 * result + weight
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + (maxChoices?.hashCode() ?: 0)
        result = 31 * result + question.hashCode()
        result = 31 * result + choices.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + votes
        result = 31 * result + (if (voted) 1 else 0)
        result = 31 * result + viewMode.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + infoRu.hashCode()
        result = 31 * result + infoEn.hashCode()
        result = 31 * result + relationships.hashCode()
        return result
    }
}

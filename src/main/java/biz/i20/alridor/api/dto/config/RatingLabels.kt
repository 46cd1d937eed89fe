/*
 * Gson-mapped set of five text labels, one per star rating from one to five; each label defaults
 * to an empty string when absent from the JSON.
 */
package biz.i20.alridor.api.dto.config

import com.google.gson.annotations.SerializedName

class RatingLabels(
    @SerializedName("oneStar")
    val oneStar: String = "",
    @SerializedName("twoStars")
    val twoStars: String = "",
    @SerializedName("threeStars")
    val threeStars: String = "",
    @SerializedName("fourStars")
    val fourStars: String = "",
    @SerializedName("fiveStars")
    val fiveStars: String = ""
) {

    /**
     * Two instances are equal when all five labels match, so objects parsed separately from equal
     * JSON compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is RatingLabels) {
                oneStar == other.oneStar
                        && twoStars == other.twoStars
                        && threeStars == other.threeStars
                        && fourStars == other.fourStars
                        && fiveStars == other.fiveStars
            } else {
                false
            }
        } else true
    }

    /**
     * Folds the five label hashes in field order with multiplier 31, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = oneStar.hashCode()
        result = 31 * result + twoStars.hashCode()
        result = 31 * result + threeStars.hashCode()
        result = 31 * result + fourStars.hashCode()
        result = 31 * result + fiveStars.hashCode()
        return result
    }

    override fun toString(): String =
        "RatingLabels(oneStar=$oneStar, twoStars=$twoStars, threeStars=$threeStars, fourStars=$fourStars, fiveStars=$fiveStars)"

}

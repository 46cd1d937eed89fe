/*
 * Request body for posting a question, sending its text as info along with a name and an access
 * type; create fills in a missing name.
 */
package biz.i20.alridor.api.dto.request

import app.calendar.events.AppUtils
import com.google.gson.annotations.SerializedName

class CreateQuestionRequest(
    @SerializedName("name")
    private val name: String?,
    @SerializedName("info")
    private val info: String?,
    @SerializedName("accessType")
    private val accessType: String
) {
    companion object {
        fun create(
            name: String?,
            text: String,
            accessType: String
        ): CreateQuestionRequest {
            // A null name is replaced by the value of AppUtils.md5 applied to the question text.
            val finalName = name ?: AppUtils.md5(text)
            return CreateQuestionRequest(finalName, text, accessType)
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is CreateQuestionRequest) {
                name == other.name &&
                        info == other.info && accessType == other.accessType
            } else {
                false
            }
        } else true
    }

    override fun hashCode(): Int {
        // name and info are nullable; Kotlin's hashCode on a null reference yields 0, so absent
        // values still hash.
        var result = name.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + accessType.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateQuestionRequest(name=$name, info=$info, accessType=$accessType)"
    }
}

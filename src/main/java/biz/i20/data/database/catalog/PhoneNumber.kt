/*
 * Pairs a phone string with a comment, and decodes a list of these pairs from the JSON text stored
 * under an entity's phone_numbers key.
 */
package biz.i20.data.database.catalog

import biz.i20.data.database.wrapper.EntityWrapper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class PhoneNumber(
    @SerializedName("phone") val phone: String?,
    @SerializedName("comment") val comment: String?
) {
    companion object PhoneNumberParser {
        fun parse(e: EntityWrapper): List<PhoneNumber> {
            // The "[]" default decodes to an empty list, not null.
            val phonesRaw = e.getStringOrDefault("phone_numbers", "[]")
            return Gson().fromJson<List<PhoneNumber>>(phonesRaw, object:
                TypeToken<List<PhoneNumber>>(){}.type)
        }
    }
}

/*
 * Gson target describing one field: weight, machine name, display name and image. Its setters are
 * private, so values arrive only through Gson setting the fields directly.
 */
package biz.i20.fire_android.model

import com.google.gson.annotations.SerializedName

class FieldInfo {
    @SerializedName("weight")
    var weight = 0
        private set

    @SerializedName("field_machine_name")
    var fieldMachineName: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("field_image")
    var image: UrlBody? = null
        private set
}

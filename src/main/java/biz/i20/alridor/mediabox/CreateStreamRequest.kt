/*
 * Gson-mapped payload holding a new stream's title and description, both empty by default.
 */
package biz.i20.alridor.mediabox

import com.google.gson.annotations.SerializedName

data class CreateStreamRequest(

    @SerializedName("title")
    var title: String = "",

    @SerializedName("description")
    var description: String = ""
)

/*
 * Request body that sends a file attachment with name, info and access type fields.
 */
package biz.i20.alridor.api.dto.request

import biz.i20.alridor.attach.Attach
import com.google.gson.annotations.SerializedName

class AttachmentPayload(
    @SerializedName("name")
    private val name: String,
    @SerializedName("info")
    private val info: String,
    @SerializedName("accessType")
    private val accessType: String,
    @SerializedName("file")
    private val file: Attach
) {
    /**
     * Without info, the attachment's hash code as text serves as both name and info; these
     * constructors set access to "public".
     */
    constructor(attach: Attach) : this(attach, attach.hashCode().toString())
    constructor(attach: Attach, info: String) : this(
        info, info, "public", attach
    )
}

/*
 * Describes an avatar upload: a FileDescription with name, type and data strings plus an old flag,
 * serialized by Gson under file and old. The secondary constructor builds the description from a
 * File and its bytes. The nested class has its own value equality, which the outer equals relies
 * on to compare descriptions.
 */
package biz.i20.alridor.event

import com.google.gson.annotations.SerializedName
import java.io.File

class UserAvatarRequest(
    @SerializedName("file")
    private val file: FileDescription,
    @SerializedName("old")
    private val old: Boolean
) {
    /**
     * For a File named photo.png the description gets name photo and type png, while data is
     * String(bytes), which decodes the bytes as UTF-8.
     */
    constructor(
        file: File,
        old: Boolean,
        bytes :ByteArray
    ) : this(
        FileDescription(
            name = file.nameWithoutExtension,
            type = file.extension,
            data = String(bytes)
        ),
        old = old
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is UserAvatarRequest &&
            file == other.file &&
            old == other.old
    }

    override fun hashCode(): Int {
        var result = file.hashCode()
        // The boolean adds 1 or 0, keeping the same 31-based mix used for the other fields.
        result = 31 * result + (if (old) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UserAvatarRequest(" +
            "file=$file, old=$old" +
            ")"
    }

    class FileDescription(
        @SerializedName("name")
        private var name: String,
        @SerializedName("type")
        private var type: String,
        @SerializedName("data")
        private var data: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is FileDescription &&
                name == other.name &&
                type == other.type &&
                data == other.data
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + data.hashCode()
            return result
        }

        override fun toString(): String {
            return "UploadFileDescription(" +
                "name=$name, type=$type, data=$data" +
                ")"
        }
    }
}

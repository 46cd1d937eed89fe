/*
 * Gson-mapped update notice holding one Android block with a target project version, a link and
 * the title, message and button text to show. Equality, hashing and toString on the outer class
 * delegate to the nested Android object, so two updates are equal exactly when their Android
 * blocks hold the same five values.
 */
package biz.i20.alridor.api.dto.config

import com.google.gson.annotations.SerializedName

class Update(@SerializedName("android") val android: Android = Android()) {
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is Update) {
                android == other.android
            } else {
                false
            }
        } else true
    }

    override fun hashCode(): Int {
        return android.hashCode()
    }

    override fun toString(): String {
        return "Update(android=$android)"
    }

    /**
     * All fields default to zero or empty strings, so an absent android block still yields a
     * usable object.
     */
    class Android(
        @SerializedName("targetProjectVersion")
        val targetProjectVersion: Int = 0,
        @SerializedName("link")
        val link: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("message")
        val message: String = "",
        @SerializedName("button")
        val button: String = ""
    ) {
        override fun equals(other: Any?): Boolean {
            return if (this !== other) {
                if (other is Android) {
                    targetProjectVersion == other.targetProjectVersion && link == other.link &&
                            title == other.title && message == other.message && button == other.button
                } else {
                    false
                }
            } else true
        }

        override fun hashCode(): Int {
            // Starts from the version number itself, then folds in each string hash with
            // multiplier 31.
            var result = targetProjectVersion
            result = 31 * result + link.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + button.hashCode()
            return result
        }

        override fun toString(): String {
            return "Android(targetProjectVersion=$targetProjectVersion, link=$link, title=$title, message=$message, button=$button)"
        }
    }
}

package biz.i20.alridor.event.mode

import com.google.gson.annotations.SerializedName

/**
 * The project's stage from its settings ("applicationState"); it is stored by its value and read
 * back through fromValue.
 */
enum class ProductionStage(private val value: String) {
    @SerializedName("development")
    DEVELOPMENT("development"),

    @SerializedName("production")
    PRODUCTION("production");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String?): ProductionStage? = values().firstOrNull { it.value == value }
    }
}

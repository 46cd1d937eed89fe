/*
 * Describes a video entry that Gson reads from JSON. Whether it can be viewed can depend on a date
 * and the "qrAvailableAfterDate" global function.
 */
package biz.i20.alridor.qrscanner

import biz.i20.alridor.permission.PermissionChecker
import biz.i20.alridor.util.extensions.DateUtilsKt
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

data class QrScannerVideo(
        @SerializedName("id") val id: Int,
        @SerializedName("qrCode") val qrCode: String?,
        @SerializedName("date") private val date: Long?,
        @SerializedName("notAvailableForViewing") val notAvailableForViewingText: String?
) {

    /**
     * When the function is off or no date is set, the video is available at once. Otherwise the
     * date is read as milliseconds, reduced to its local day and compared with today.
     */
    fun isAvailable(): Boolean {
        if (!PermissionChecker.INSTANCE.canUseGlobalFunction("qrAvailableAfterDate") || date == null) {
            return true
        } else {
            val localDate = DateUtilsKt.localDateTimeOfMillis(date).toLocalDate()
            // Available only once the stored date lies strictly before the value from LocalDate.now().
            return localDate.compareTo(LocalDate.now()) < 0
        }
    }
}

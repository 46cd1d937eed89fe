/*
 * Holds one audio entry that Gson reads from a JSON list by its id.
 */
package biz.i20.alridor.qrscanner

import com.google.gson.annotations.SerializedName

data class QrScannerAudio(
        @SerializedName("id") val id: Int
)

/*
 * Gson-mapped settings for API key, server URL and SaaS flag, each null when absent.
 */
package biz.i20.alridor.config

import com.google.gson.annotations.SerializedName

class ZalveroConfig(
    @SerializedName("apiKey") val zalveroApiKey: String? = null,
    @SerializedName("serverURL") val serverUrl: String? = null,
    @SerializedName("isSaas") val isSaas: Boolean? = null
)

/*
 * Holds the Gson body for creating or updating a scheduled push, with each property serialized
 * under its SerializedName key. Unless overridden, it targets apns and gcm, languages en and ru,
 * type "fixed" and the "prod" certificate.
 */
package biz.i20.alridor.push.model

import com.google.gson.annotations.SerializedName

/**
 * The defaults apply only when this constructor is called from Kotlin. Gson builds instances
 * without calling it.
 */
data class CreateOrUpdatePushRequest(
    @SerializedName("id")
    val id:Int = 0,

    @SerializedName("message")
    val message:String?,

    @SerializedName("fixedDate")
    val fixedDate:Long,


    @SerializedName("pushAll")
    val pushAll:Boolean,

    @SerializedName("pushType")
    val pushType:String = "fixed",

    @SerializedName("providers")
    val providers:List<String> = listOf("apns", "gcm"),

    @SerializedName("languages")
    val languages:List<String> = listOf("en", "ru"),

    @SerializedName("emails")
    val emails:String?,

    @SerializedName("tokens")
    val tokens:String?,

    @SerializedName("uids")
    val uids:List<Int>?,

    @SerializedName("rids")
    val rids:List<Int>?,

    @SerializedName("certificate")
    val certificate:String = "prod",

    @SerializedName("postChannelId")
    val postChannelId:Int?,

    @SerializedName("postChannelText")
    val postChannelText:String?
)

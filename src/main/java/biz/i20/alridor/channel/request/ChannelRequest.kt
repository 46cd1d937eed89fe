/*
 * Builds the Gson-serialized body for a channel request from a ChannelWorkshopModel, mapping each
 * property to its JSON key through SerializedName. The factory copies the model's values, replaces
 * the channel type with its machine name and converts every access item with toServiceModel.
 */
package biz.i20.alridor.channel.request

import biz.i20.alridor.api.dto.config.AccessRule
import biz.i20.alridor.channelworkshop.model.ChannelWorkshopModel
import com.google.gson.annotations.SerializedName

class ChannelRequest(
    @SerializedName("title") private val title: String,
    @SerializedName("description") private val description: String?,
    @SerializedName("accessType") private val accessType: String,
    @SerializedName("type") private val type: String,
    @SerializedName("notifyMe") private val notifyMe: Boolean,
    @SerializedName("archived") private val archived: Boolean,
    @SerializedName("sendNotificationOnPostCreation") private val sendNotificationOnPostCreation: Boolean,
    @SerializedName("access") private val accesses: List<AccessRule>,
) {

    companion object ChannelRequestFactory {
        fun create(item: ChannelWorkshopModel): ChannelRequest {
            // A null title aborts with RuntimeException before any request is built. An empty
            // title still passes.
            val title = item.title ?: throw RuntimeException("Попытка отправить null в заголовке при создании канала")
            val desc = item.description
            val accessType = item.accessType
            val type = item.type.machineName
            val notifyMe = item.isNotifyMe
            val sendNotify = item.isSendNotificationOnPostCreation
            val archived = item.isArchived
            val accessRules = item.accesses.map {
                it.toServiceModel()
            }
            // The booleans are positional: the constructor order is notifyMe, archived,
            // sendNotificationOnPostCreation, so the archived and sendNotify arguments must stay
            // in this order.
            return ChannelRequest(
                title,
                desc,
                accessType,
                type,
                notifyMe,
                archived,
                sendNotify,
                accesses = accessRules,
            )
        }

    }

}
